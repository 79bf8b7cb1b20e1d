// Adapter under a shrunk name for kotlin.text's string functions (StringsKt): `s` is startsWith.
package or;

public final class l_2 {
    private l_2() {
    }

    public static boolean s(String text, String prefix) {
        return kotlin.text.StringsKt.startsWith(text, prefix, false);
    }
}
