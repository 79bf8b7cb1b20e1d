/*
 * Exposes a Kotlin Function1 as an RxJava Predicate and Consumer: test uses the function's Boolean
 * result obtained through FunctionInvoker.invoke, while accept runs it and ignores the result.
 */
package app.rx.wrappers;

import a6.FunctionInvoker;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;
import kotlin.jvm.functions.Function1;
import xo.Intrinsics;

public final class FilterConsumerWrapper implements Predicate, Consumer {
    public final Function1 function;

    public FilterConsumerWrapper(Function1 function) {
        this.function = function;
    }

    @Override // bn.Predicate
    public final boolean test(Object obj) {
        // Unboxing means a null result throws NullPointerException and a non-Boolean one
        // ClassCastException.
        return (Boolean) FunctionInvoker.invoke(function, obj, obj);
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.f(function, "$tmp0");
        function.invoke(obj);
    }
}
