/*
 * Empty interface; implementing it requires no methods.
 */
package net.talriria.face.iad.capture.internal;

public interface Marker {
}
