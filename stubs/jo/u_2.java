// Adapter under a shrunk name for kotlin.collections.CollectionsKt (its MutableList part): `E` is removeFirst.
package jo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class u_2 {
    private u_2() {
    }

    public static <T> T E(List<T> list) {
        return CollectionsKt.removeFirst(list);
    }
}
