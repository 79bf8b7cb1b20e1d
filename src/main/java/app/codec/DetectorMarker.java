/*
 * Empty marker interface; MarkerListener.onMarker receives values of this type.
 */
package app.codec;

public interface DetectorMarker {}
