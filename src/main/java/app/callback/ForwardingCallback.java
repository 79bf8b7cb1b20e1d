/*
 * Adapts one Kotlin Function1 to both the reactive MapFunction and Consumer interfaces, so the
 * same lambda can transform or consume stream items. Mapping routes the item through
 * FunctionInvoker, while consuming calls the function directly and drops its result.
 */
package app.callback;

import kotlin.jvm.functions.Function1;

import a6.FunctionInvoker;

import reactive.Consumer;
import reactive.MapFunction;

public final class ForwardingCallback implements MapFunction, Consumer {
    public final int kind;
    public final Function1 callback;

    public ForwardingCallback(final int kind, final Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object apply(final Object o) {
        return FunctionInvoker.invoke(this.callback, o, o);
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 1: {
                this.callback.invoke(o);
                return;
            }
            default: {
                this.callback.invoke(o);
                return;
            }
        }
    }
}
