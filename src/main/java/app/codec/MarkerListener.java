/*
 * Callback interface with one method that receives a DetectorMarker.
 */
package app.codec;

public interface MarkerListener {
    void onMarker(DetectorMarker detectorMarker);
}
