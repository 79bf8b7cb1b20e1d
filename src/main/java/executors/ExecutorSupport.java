package executors;

/**
 * A marker object of the executors.
 */
public final class ExecutorSupport {
    public static final Object sentinel = new Object();

    private ExecutorSupport() {
    }
}
