/*
 * Callback contract with a single method that receives an Event2.
 */
package app.encoding;

public interface ChangeListener {

    void dispatch(Event2 event);
}
