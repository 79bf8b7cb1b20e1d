// Adapter under a shrunk name for kotlin.collections.CollectionsKt: the first commit's code calls its
// members by their shrunk names, and this hands each on to the Kotlin runtime.
package jo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class z_2 {
    private z_2() {
    }

    public static <T> T N(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T P(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
