// Stands in for the face-capture SDK's autocapture face detector interface (the vendor library is not served):
// it is given each frame to check, then says whether the last one suits a capture.
package net.talriria.android.idlive.face.detection.interfaces

import net.talriria.android.idlive.face.camera.images.Jpeg

interface AutocaptureFaceDetector {
    fun detect(image: Jpeg)

    fun isLastImageSuitableForCapturing(): Boolean
}
