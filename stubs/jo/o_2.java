// Adapter under a shrunk name for kotlin.collections.ArraysKt: `t(n, array)` is array.drop(n).
package jo;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class o_2 {
    private o_2() {
    }

    public static <T> List<T> t(int n, T[] array) {
        return ArraysKt.drop(array, n);
    }
}
