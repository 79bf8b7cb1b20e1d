/*
 * Adapts a Kotlin one-argument function to the RxJava Consumer interface, so a lambda can be
 * passed wherever a Consumer is expected, with an index stored next to the function.
 */
package app.functional;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Consumer that passes each accepted value on to the wrapped function.
 */
public final class IndexedConsumer implements Consumer {

    /**
     * Chooses the switch branch in accept; both branches currently do the same thing.
     */
    public final int index;

    /**
     * Receives every value this consumer accepts; must not be null when accept runs.
     */
    public final Function1 function;

    public IndexedConsumer(int i, Function1 function1) {
        this.index = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Whatever the index, the value goes to the function, after a null check that throws if
        // the function is missing.
        int i = this.index;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
        }
    }
}
