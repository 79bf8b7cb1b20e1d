/*
 * Runs a back-press action chosen by kind. Kind 0 calls the activity's onBackPressed accessor and
 * tolerates two known framework failures. Any other kind clears host.d and then calls host.c().
 */
package app.ui;

import app.ui.j_2;

import n0.s0_2;

import xo.n_2;

public final class BackPressRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Arguments are (target, kind). Kind 0 needs a j_2 target, and any other kind needs an s0_2.
     */
    public BackPressRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                j_2 activity = (j_2) obj;
                n_2.f(activity, "this$0");
                // Known framework failures during back handling are ignored.
                try {
                    j_2.access$onBackPressed$s1027565324(activity);
                    return;
                } catch (IllegalStateException e) {
                    if (n_2.a(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                } catch (NullPointerException e2) {
                    if (n_2.a(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e2;
                }
            default:
                s0_2 host = (s0_2) obj;
                host.d = null;
                host.c();
                return;
        }
    }
}
