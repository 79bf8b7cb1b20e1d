package ln;

/**
 * Holds the cleanup task type that app.disposable.RunnableDisposable runs once, when disposed.
 */
public final class ContinueAction {
    private ContinueAction() {
    }

    public static final class Handle {
        private Handle() {
        }

        public interface CleanupTask extends Runnable {
        }
    }
}
