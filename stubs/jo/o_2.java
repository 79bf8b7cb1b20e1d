// Adapter under a shrunk name for kotlin.collections.ArraysKt: `t(n, array)` is array.drop(n), `w(array)` is
// array.firstOrNull() (the liveness enrollment reports the audit trail's first image, none when it is empty).
package jo;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class o_2 {
    private o_2() {
    }

    public static <T> List<T> t(int n, T[] array) {
        return ArraysKt.drop(array, n);
    }

    public static <T> T w(T[] array) {
        return ArraysKt.firstOrNull(array);
    }
}
