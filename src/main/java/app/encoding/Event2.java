/*
 * Marker interface with no members; ChangeListener.dispatch receives values of this type.
 */
package app.encoding;

public interface Event2 {

}
