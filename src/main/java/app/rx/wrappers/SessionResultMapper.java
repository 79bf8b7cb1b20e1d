/*
 * Uses one Function1 from wo as both a Consumer and a Function of bn: apply casts the
 * FunctionInvoker.invoke result to SessionResult, and accept calls the function and ignores what
 * it returns.
 */
package app.rx.wrappers;

import a6.FunctionInvoker;
import bn.Consumer;
import bn.Function;
import wm.SessionResult;
import wo.Function1;
import xo.Intrinsics;

public final class SessionResultMapper implements Consumer, Function {
    public final Function1 function;

    public SessionResultMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // A result of any other type throws ClassCastException here.
        return (SessionResult) FunctionInvoker.invoke(function, obj, obj);
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.f(function, "$tmp0");
        function.invoke(obj);
    }
}
