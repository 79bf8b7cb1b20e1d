/*
 * One-shot gate built on a CountDownLatch: release opens it, and awaitRelease waits for that.
 * reset installs a fresh closed latch only when the current one has already opened.
 */
package net.talriria.face.iad.capture.internal;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ReleaseGate {
    /**
     * volatile, so a latch swapped in by reset is seen by threads that call release or
     * awaitRelease afterwards.
     */
    public volatile CountDownLatch latch = new CountDownLatch(1);

    public final void awaitRelease(TimeUnit timeUnit) {
        try {
            // The await result is ignored, so waiting 10 units and timing out returns the same way
            // as a release.
            latch.await(10L, timeUnit);
        } catch (InterruptedException e) {
            // The InterruptedException itself is rethrown unchecked rather than wrapped.
            throw sneakyThrow(e);
        }
    }

    public final void reset() {
        synchronized (this) {
            if (latch.getCount() == 0L) {
                latch = new CountDownLatch(1);
            }
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        }
    }

    public final void release() {
        latch.countDown();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
