/*
 * Adapts InternalJpeg images to an AutocaptureFaceDetector. detect rebuilds each image as a
 * library Jpeg from its content, size, image info and compression timestamp, and forwards it.
 * isImageSuitable then reports on the most recently detected image, so call it after detect.
 */
package net.talriria.face.iad.capture.internal;

import net.talriria.android.idlive.face.camera.images.Jpeg;
import net.talriria.android.idlive.face.detection.interfaces.AutocaptureFaceDetector;

public final class FaceDetectorWrapper implements Marker {
    public final AutocaptureFaceDetector detector;

    public FaceDetectorWrapper(AutocaptureFaceDetector detector) {
        this.detector = detector;
    }

    public final void detect(InternalJpeg image) {
        Jpeg jpeg = new Jpeg(image.getContent(), image.getSize(), image.getImageInfo(), image.getCompressionTimestamp());
        
        detector.detect(jpeg);
    }

    public final boolean isImageSuitable() {
        
        return detector.isLastImageSuitableForCapturing();
    }
}
