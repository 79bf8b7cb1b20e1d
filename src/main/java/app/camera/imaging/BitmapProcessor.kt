package app.camera.imaging

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import app.ui.capture.CaptureState
import app.ui.capture.CaptureState.AutoCaptureState
import app.ui.capture.CaptureState.CameraXCaptureState
import app.ui.capture.CaptureState.ManualCaptureState
import com.gallaza.gallazaSdk.camerasession.documentscamerasession.ui.utils.BackgroundCameraLibraryEnum
import common.model.IntPair
import photo.BitmapPhoto
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt

/**
 * Utility class for processing bitmaps from cameras.
 */
object BitmapProcessor {
    
    /**
     * Crops a bitmap to the visible area based on capture state.
     * 
     * For auto-capture, crops directly to the visible area.
     * For other states, scales the visible area from view coordinates to image coordinates.
     * If cropping fails, the bitmap is returned as-is.
     * 
     * @param bitmap The original bitmap
     * @param width Bitmap width
     * @param height Bitmap height
     * @param visibleArea The visible area on screen
     * @param captureState Current capture state
     * @param cameraViewSize Camera view dimensions
     * @return Cropped bitmap
     */
    internal fun cropBitmap(
        bitmap: Bitmap,
        width: Int,
        height: Int,
        visibleArea: RectF,
        captureState: CaptureState?,
        cameraViewSize: IntPair
    ): Bitmap {
        // Only AutoCaptureState takes visibleArea as bitmap pixels. Every other state, including
        // null, treats it as view coordinates and rescales it.
        return when (captureState) {
            is AutoCaptureState -> {
                // Auto-capture: crop directly to the visible area
                runCatching { 
                    Bitmap.createBitmap(
                        bitmap,
                        visibleArea.left.toInt(),
                        visibleArea.top.toInt(),
                        visibleArea.width().toInt(),
                        visibleArea.height().toInt()
                    ) ?: bitmap
                }.getOrDefault(bitmap)
            }
            else -> {
                // Other states: scale view coordinates to image coordinates
                val widthRatio = cameraViewSize.first / width.toDouble()
                // Ratios are view pixels per bitmap pixel, so dividing a view coordinate maps it
                // into the bitmap. Example: a 1080-wide view over a 2160-wide bitmap gives 0.5,
                // and left 100 becomes 200.
                val heightRatio = cameraViewSize.second / height.toDouble()
                runCatching { 
                    Bitmap.createBitmap(
                        bitmap,
                        (visibleArea.left / widthRatio).toInt(),
                        (visibleArea.top / heightRatio).toInt(),
                        (visibleArea.width() / widthRatio).toInt(),
                        (visibleArea.height() / heightRatio).toInt()
                    ) ?: bitmap
                }.getOrDefault(bitmap)
            }
        }
    }
    
    /**
     * Rotates a photo and crops it to the specified aspect ratio (center crop).
     * 
     * @param photo BitmapPhoto containing the bitmap and rotation info
     * @param ratio Target aspect ratio (width/height)
     * @return Cropped bitmap, or the rotated bitmap if cropping fails
     */
    fun cropToAspectRatio(photo: BitmapPhoto, ratio: Double): Bitmap {
        val matrix = Matrix()
        if (photo.rotation != 0) {
            matrix.postRotate(photo.rotation.toFloat())
        }
        val bitmap = Bitmap.createBitmap(
            photo.bitmap, 0, 0, photo.bitmap.width, photo.bitmap.height, matrix, true
        )

        // The full width is kept and only the height is trimmed, centred. Example: 1000x1200 with
        // ratio 1.5 gives newHeight 666.67 and top 266.67, rounded to 667 and 267.
        val newHeight = bitmap.width / ratio
        val top = (bitmap.height - newHeight) / 2

        // When the target height exceeds the bitmap height, top is negative, createBitmap throws,
        // and the rotated, uncropped bitmap is returned.
        return runCatching {
            Bitmap.createBitmap(
                bitmap, 0, top.roundToInt(), bitmap.width, newHeight.roundToInt()
            )
        }.getOrDefault(bitmap)
    }
    
    /**
     * Processes a BitmapPhoto to apply rotation and crop.
     * 
     * @param photo BitmapPhoto containing the bitmap and rotation info
     * @param cameraCameraViewSize Size of the camera view
     * @param visibleArea The visible area on screen
     * @param ratio For manual capture, -1.0 mirrors the image and skips the crop
     * @param captureState Current capture state
     * @return Processed bitmap
     */
    @JvmStatic
    @JvmName("processCapturedImage")
    internal fun processCapturedImage(
        photo: BitmapPhoto,
        cameraCameraViewSize: IntPair,
        visibleArea: RectF,
        ratio: Double,
        captureState: CaptureState?
    ): Bitmap {        
        val originalRotation = photo.rotation
        val bitmap = photo.bitmap
        
        // A null state follows the CameraX path, and cropBitmap then rescales from view
        // coordinates.
        return when (captureState) {
            is CameraXCaptureState, null -> {
                val matrix = Matrix()
                if (originalRotation != 0) {
                    matrix.postRotate(originalRotation.toFloat())
                }
                
                val rotatedBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                )
                
                cropBitmap(
                    rotatedBitmap,
                    rotatedBitmap.width,
                    rotatedBitmap.height,
                    visibleArea,
                    captureState,
                    cameraCameraViewSize
                )
            }
            ManualCaptureState -> {
                // With zero rotation the manual path returns the source bitmap untouched: no
                // mirroring and no crop, even when ratio is -1.0.
                if (originalRotation != 0) {
                    val matrix = Matrix()
                    // Manual capture rotates the opposite way to the other states, so 90 degrees
                    // becomes 270.
                    matrix.postRotate((360 - originalRotation).toFloat())
                    if (ratio == -1.0) {
                        // postScale runs after the rotation, so the flip is horizontal in the
                        // rotated image.
                        matrix.postScale(-1f, 1f)
                    }
                    val rotated = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                    )
                    
                    // Here -1.0 is a flag, not an aspect ratio. The mirrored result is returned
                    // without cropping.
                    if (ratio == -1.0) {
                        return rotated
                    }
                    
                    return cropBitmap(
                        rotated,
                        rotated.width,
                        rotated.height,
                        visibleArea,
                        captureState,
                        cameraCameraViewSize
                    )
                }
                bitmap
            }
            is AutoCaptureState -> {
                // This branch crops with captureState.visibleArea. The visibleArea argument is not
                // used.
                val matrix = Matrix()
                if (originalRotation != 0) {
                    matrix.postRotate(originalRotation.toFloat())
                }
                val rotatedBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                )

                // Crop with the visible area stored in the auto-capture state
                val croppedBitmap = cropBitmap(
                    rotatedBitmap,
                    rotatedBitmap.width,
                    rotatedBitmap.height,
                    captureState.visibleArea,
                    captureState,
                    cameraCameraViewSize
                )
                
                croppedBitmap
            }
        }
    }
    
    /**
     * Processes a BitmapPhoto to apply rotation, mirror, and crop.
     * 
     * @param photo BitmapPhoto containing the bitmap and rotation info
     * @param cameraViewSize Size of the camera view
     * @param visibleArea The visible area on screen
     * @param reverseDirection Whether to mirror the image
     * @param captureState Current capture state
     * @return Processed bitmap
     */
    internal fun processMirroredImage(
        photo: BitmapPhoto,
        cameraViewSize: IntPair,
        visibleArea: RectF,
        reverseDirection: Boolean,
        captureState: CaptureState
    ): Bitmap {
        val originalRotation = photo.rotation
        val bitmap = photo.bitmap
        
        return when (captureState) {
            is CameraXCaptureState -> {
                val matrix = Matrix()
                if (originalRotation != 0) {
                    matrix.postRotate(originalRotation.toFloat())
                }
                if (reverseDirection) {
                    matrix.postScale(-1f, 1f)
                }
                val modifiedBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                )
                
                cropBitmap(
                    modifiedBitmap,
                    modifiedBitmap.width,
                    modifiedBitmap.height,
                    visibleArea,
                    captureState,
                    cameraViewSize
                )
            }
            ManualCaptureState -> {
                // Same zero-rotation rule as processCapturedImage: reverseDirection is ignored and
                // the source is returned.
                if (originalRotation != 0) {
                    val matrix = Matrix()
                    matrix.postRotate((360 - originalRotation).toFloat())
                    if (reverseDirection) {
                        matrix.postScale(-1f, 1f)
                    }
                    val modifiedBitmap = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                    )
                    
                    // Manual capture cropping for mirrored images
                    val width = modifiedBitmap.width
                    val height = modifiedBitmap.height
                    val widthRatio = cameraViewSize.first / width.toDouble()
                    val heightRatio = cameraViewSize.second / height.toDouble()
                    
                    // Only IllegalArgumentException falls back to the uncropped, transformed
                    // bitmap. Other exceptions propagate, unlike the runCatching in cropBitmap.
                    return try {
                        Bitmap.createBitmap(
                            modifiedBitmap,
                            (visibleArea.left / widthRatio).toInt(),
                            (visibleArea.top / heightRatio).toInt(),
                            (visibleArea.width() / widthRatio).toInt(),
                            (visibleArea.height() / heightRatio).toInt()
                        )
                    } catch (e: IllegalArgumentException) {
                        modifiedBitmap
                    }
                }
                bitmap
            }
            is AutoCaptureState -> {
                // Auto-capture here crops with the visibleArea argument, not the area stored in
                // the state.
                val matrix = Matrix()
                if (originalRotation != 0) {
                    matrix.postRotate(originalRotation.toFloat())
                }
                if (reverseDirection) {
                    matrix.postScale(-1f, 1f)
                }
                val modifiedBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                )
                
                cropBitmap(
                    modifiedBitmap,
                    modifiedBitmap.width,
                    modifiedBitmap.height,
                    visibleArea,
                    captureState,
                    cameraViewSize
                )
            }
        }
    }
    
    /**
     * Scales and rotates a bitmap, then compresses it to JPEG with the specified quality.
     * 
     * @param bitmap The bitmap to compress
     * @param quality JPEG quality (0-100)
     * @param height Target height
     * @param width Target width
     * @param rotation Rotation to apply
     * @param cameraLibraryEnum Camera library used (for recycling)
     * @return Compressed byte array
     */
    @JvmStatic
    fun compressToJpeg(
        bitmap: Bitmap,
        quality: Int,
        height: Float?,
        width: Float?,
        rotation: Float,
        cameraLibraryEnum: BackgroundCameraLibraryEnum
    ): ByteArray {
        val stream = ByteArrayOutputStream()
        val matrix = Matrix()
        val src = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // A null width or height throws NullPointerException before any bitmap work.
        val dst = RectF(0f, 0f, width!!, height!!)
        // CENTER scales uniformly to fit inside width x height, keeping the aspect ratio. Example:
        // 4000x3000 into 1000x1000 scales by 0.25 to 1000x750.
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
        // Rotation is applied after scaling, so a 90-degree turn of that 1000x750 result yields
        // 750x1000.
        matrix.postRotate(rotation)
        val scaledBitmap = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )

        // Recycling must follow createBitmap, which reads from the source. For FOTOAPPARAT the
        // caller's bitmap cannot be used after this call.
        when (cameraLibraryEnum) {
            BackgroundCameraLibraryEnum.FOTOAPPARAT -> bitmap.recycle()
            else -> {}
        }

        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        // The scaled copy is recycled only once its JPEG bytes are in the stream.
        when (cameraLibraryEnum) {
            BackgroundCameraLibraryEnum.FOTOAPPARAT -> scaledBitmap.recycle()
            else -> {}
        }

        // ByteArrayOutputStream holds only memory, so it is not closed.
        return stream.toByteArray()
    }
}
