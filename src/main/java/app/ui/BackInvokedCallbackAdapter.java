/*
 * Bridges the platform OnBackInvokedCallback to a stored no-argument callback: each back
 * invocation calls callback.invoke once.
 */
package app.ui;

import android.window.OnBackInvokedCallback;

import wo.a_2;

import xo.n_2;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final a_2 callback;

    public BackInvokedCallbackAdapter(a_2 callback) {
        this.callback = callback;
    }

    public final void onBackInvoked() {
        a_2 onBackInvoked = this.callback;
        n_2.f(onBackInvoked, "$onBackInvoked");
        onBackInvoked.invoke();
    }
}
