/*
 * Wraps an AutocaptureFaceDetector in a new FaceDetectorWrapper on every call; nothing is cached
 * or shared between calls.
 */
package net.talriria.face.iad.capture.internal;

import net.talriria.android.idlive.face.detection.interfaces.AutocaptureFaceDetector;

public abstract class AutocaptureFactory {
    public static final FaceDetectorWrapper create(AutocaptureFaceDetector faceDetector) {
        
        FaceDetectorWrapper wrapper = new FaceDetectorWrapper(faceDetector);
        
        return wrapper;
    }
}
