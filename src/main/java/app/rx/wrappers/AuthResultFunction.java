/*
 * Adapts a Kotlin Function1 for use where RxJava expects a Function or a Consumer. apply returns
 * the function's result from FunctionInvoker.invoke, cast to AuthenticationResultResponseInternal.
 * accept calls the function and drops its return value.
 */
package app.rx.wrappers;

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal;

import a6.FunctionInvoker;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.functions.Function1;
import xo.Intrinsics;

public final  class AuthResultFunction implements Function, Consumer {
    public final  Function1 function;

    public AuthResultFunction(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object arg0) {
        // The argument is passed to invoke twice; a result of any other type fails at this cast
        // with ClassCastException.
        return (AuthenticationResultResponseInternal) FunctionInvoker.invoke(function, arg0, arg0);
    }

    @Override
    public final void accept(Object arg0) {
        Intrinsics.f(function, "$tmp0");
        function.invoke(arg0);
    }
}
