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

    public static <T> List<T> o0(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> T J(Iterable<? extends T> iterable, int index) {
        return CollectionsKt.elementAt(iterable, index);
    }

    public static <T> T M(Iterable<? extends T> iterable) {
        return CollectionsKt.first(iterable);
    }

    public static <T> T U(Iterable<? extends T> iterable) {
        return CollectionsKt.last(iterable);
    }
}
