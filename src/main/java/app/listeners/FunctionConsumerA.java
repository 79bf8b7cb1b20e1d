/*
 * Adapts a Kotlin Function1 to the c_2 consumer interface, so accept passes each value straight to
 * the function. Both kind branches do the same thing, so kind never changes the outcome.
 */
package app.listeners;

import bn.c_2;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumerA implements c_2 {
    public final int kind;
    public final Function1 function;

    public FunctionConsumerA(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }
}
