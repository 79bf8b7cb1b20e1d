// Invented name of the outline that calls a Kotlin one-argument function (kotlin.jvm.functions.Function1) with a value
// its callers pass twice; the function takes it once.
package lambdas;

import kotlin.jvm.functions.Function1;

public final class FunctionInvoker {
    private FunctionInvoker() {
    }

    public static Object invoke(Function1 function, Object value, Object sameValue) {
        return function.invoke(value);
    }
}
