package app;

/**
 * The running app as the SDK components know it.
 */
public interface AppInfo {
    /**
     * A key that tells this app instance apart in stored data.
     */
    String getIdentifier();
}
