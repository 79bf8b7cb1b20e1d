/*
 * Runs the owner's pending runnable b, if one is set, and then clears it.
 */
package app.ui;

import app.ui.j_2;

import xo.n_2;

public final class PendingRunnableRunner implements Runnable {
    public final j_2.f_2 owner;

    public PendingRunnableRunner(j_2.f_2 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        j_2.f_2 executor = this.owner;
        n_2.f(executor, "this$0");
        Runnable runnable = executor.b;
        if (runnable != null) {
            runnable.run();
            // b is cleared only after run returns. If the runnable throws, b stays set and runs
            // again on the next call.
            executor.b = null;
        }
    }
}
