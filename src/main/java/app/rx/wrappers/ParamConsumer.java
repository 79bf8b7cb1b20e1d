/*
 * Runs a stored lambda as an RxJava Consumer. The lambda is held as Object and cast to Function1
 * only when a value arrives. The constructor takes the function first and the variant second, the
 * reverse of IndexedConsumer.
 */
package app.rx.wrappers;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import xo.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final  class ParamConsumer implements Consumer {
    public final int variant;
    public final  Object function;

    public ParamConsumer(Lambda function, int variant) {
        this.variant = variant;
        this.function = function;
    }

    @Override
    public final void accept(Object arg0) {
        int variant = this.variant;
        Object function = this.function;
        // Variant 0 and every other value take identical paths.
        switch (variant) {
            case 0:
                {
                    // The cast happens on each call, so a lambda that is not a Function1 passes
                    // the constructor but fails here with ClassCastException.
                    Function1 function1 = (Function1) function;
                    Intrinsics.f(function1, "$tmp0");
                    function1.invoke(arg0);
                    return;
                }
            default:
                {
                    Function1 function1 = (Function1) function;
                    Intrinsics.f(function1, "$tmp0");
                    function1.invoke(arg0);
                    return;
                }
        }
    }
}
