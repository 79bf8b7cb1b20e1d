package app.encoding;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface ChangeListener {

    void onChange(Event2 event);
}
