/*
 * Lets one Kotlin Function1 act as both an RxJava Function and Consumer. apply casts what
 * FunctionInvoker.invoke returns to AuthenticationResultResponseInternal; accept runs the function
 * for its side effects only.
 */
package app.rx.wrappers;

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal;

import a6.FunctionInvoker;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.functions.Function1;
import xo.Intrinsics;

public final class AuthResultMapper implements Function, Consumer {
    public final Function1 function;

    public AuthResultMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // A result that is not AuthenticationResultResponseInternal throws ClassCastException at
        // this cast.
        return (AuthenticationResultResponseInternal) FunctionInvoker.invoke(function, obj, obj);
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.f(function, "$tmp0");
        // Whatever the function returns is discarded.
        function.invoke(obj);
    }
}
