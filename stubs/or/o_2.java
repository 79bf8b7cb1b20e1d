// Adapter under a shrunk name for kotlin.text's string functions (StringsKt): `t` is contains,
// `C` is lastIndexOf of a character.
package or;

public final class o_2 {
    private o_2() {
    }

    public static boolean t(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    public static int C(CharSequence text, char c) {
        return kotlin.text.StringsKt.lastIndexOf(text, c, kotlin.text.StringsKt.getLastIndex(text), false);
    }
}
