// Stands in for the face-capture SDK's JPEG image type (the vendor library is not served): a frame's JPEG
// bytes, its size, the camera's image info and its timestamp, as the capture copies hand it to a face detector.
package net.talriria.android.idlive.face.camera.images

import android.util.Size
import androidx.camera.core.ImageInfo

class Jpeg(val content: ByteArray, val size: Size, val imageInfo: ImageInfo, val timestamp: Long)
