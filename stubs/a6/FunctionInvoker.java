// Stand-in: an invented name of a shrunk outline of the Kotlin runtime (the first commit's Rx wrappers in app/rx/wrappers
// call it): the function, checked not null, invoked with the argument. Hands on to Kotlin's Function1.
package a6;

import kotlin.jvm.functions.Function1;

public final class FunctionInvoker {
    private FunctionInvoker() {
    }

    /** Calls [function] with [argument]; [checked] is the same argument, as the callers pass it. */
    public static Object invoke(Function1 function, Object checked, Object argument) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        return function.invoke(argument);
    }
}
