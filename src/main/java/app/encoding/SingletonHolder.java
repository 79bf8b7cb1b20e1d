/*
 * Lazily creates one shared instance; because the method is synchronized, concurrent first calls
 * create only one.
 */
package app.encoding;

public final class SingletonHolder {

    public static SingletonHolder instance;

    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new SingletonHolder();
        }
    }
}
