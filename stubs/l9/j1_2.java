// Adapter under a shrunk name for the Kotlin runtime's index-overflow failure
// (kotlin.collections.CollectionsKt.throwIndexOverflow): `o` throws it.
package l9;

public final class j1_2 {
    private j1_2() {
    }

    public static void o() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
