// Stands in for the face-capture SDK's frame processor interface (the vendor library is not
// served): a consumer of each camera frame.
package net.talriria.android.idlive.face.camera.process

import androidx.camera.core.ImageProxy

interface FrameProcessor {
    fun process(image: ImageProxy)
}
