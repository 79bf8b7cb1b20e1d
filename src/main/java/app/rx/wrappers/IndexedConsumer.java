/*
 * Runs a Kotlin Function1 as an RxJava Consumer and ignores its return value; a variant number is
 * stored alongside it.
 */
package app.rx.wrappers;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import xo.Intrinsics;

public final class IndexedConsumer implements Consumer {
    public final int variant;
    public final Function1 function;

    public IndexedConsumer(int variant, Function1 function) {
        this.variant = variant;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // Both switch branches invoke the function with the value in the same way, so every
        // variant, negative ones included, behaves alike.
        int variant = this.variant;
        Function1 function = this.function;
        switch (variant) {
            case 0:
                {
                    Intrinsics.f(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            default:
                {
                    Intrinsics.f(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
        }
    }
}
