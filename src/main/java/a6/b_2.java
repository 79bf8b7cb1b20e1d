package a6;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared call shape of the Rx function adapters: checks the function and its argument, then applies the
 * function to the value.
 */
public final class b_2 {
    private b_2() {
    }

    public static Object a(Function1 function, Object value, Object argument) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(argument, "p0");
        return function.invoke(value);
    }
}
