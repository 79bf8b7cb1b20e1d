/*
 * Holds a cleanup task in an AtomicReference so that it runs at most once. dispose swaps the
 * reference to null and runs only the task it took out, and a null reference is what toString
 * reports as disposed.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import ln.ContinueAction;

public final  class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {
    public RunnableDisposable(ContinueAction.Handle.CleanupTask run) {
        super(run);
    }

    @Override
    public final void dispose() {
        // The plain get skips the write once disposed; getAndSet lets only one of several racing
        // callers receive the task.
        if (this.get() != null) {
            Runnable run = (Runnable)this.getAndSet((Runnable)null);
            if (run != null) {
                run.run();
            }

        }
    }

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + (this.get() == null) + ", " + this.get() + ")";
    }
}
