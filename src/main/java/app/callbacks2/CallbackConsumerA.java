/*
 * Adapts a stored action to the c_2 consumer interface, so each value passed to accept is handed
 * straight to action.invoke.
 */
package app.callbacks2;

import bn.c_2;

import wo.l_2;

import xo.n_2;

public final class CallbackConsumerA implements c_2 {
    public final int kind;
    public final l_2 action;

    public CallbackConsumerA(int kind, l_2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        l_2 action = this.action;
        // Every branch (0, 1 and any other kind) makes the same call, so kind does not change
        // behaviour here.
        switch (kind) {
            case 0:
                n_2.f(action, "$tmp0");
                action.invoke(value);
                return;
            case 1:
                n_2.f(action, "$tmp0");
                action.invoke(value);
                return;
            default:
                n_2.f(action, "$tmp0");
                action.invoke(value);
                return;
        }
    }
}
