/*
 * Turns base64 scan images into small JPEGs, buffers them per step in StepPhotoArchiver, zips them
 * and uploads the zip in the background. onResult sends the ID front and back images and the face
 * audit trail to uploadPhotos under their step names. uploadPhotos must call savePhoto before
 * zipAndStore. It then reads the zip path from the archiver's StepStore, subscribes the upload and
 * finally clears the step's buffered photos.
 */
package app.upload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Base64
import app.scan.ScanResult
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.backgrounduploading.domain.models.BackgroundPhotosRequestModel
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.ByteArrayOutputStream

class PhotoUploader(
        val archiver: StepPhotoArchiver,
        val disposables: CompositeDisposable,
        val settings: GallazaSettingsV2
) : ResultListener {
    override fun onResult(result: ScanResult) {
        when (result) {
            is ScanResult.IdScan -> {
                val front = result.scanResult.frontImagesCompressedBase64
                val back = result.scanResult.backImagesCompressedBase64
                // Empty sides are skipped, so an ID with no back images only produces a FRONT
                // upload.
                if (front.size > 0) uploadPhotos(Step.FRONT.jsonName, front)
                if (back.size > 0) uploadPhotos(Step.BACK.jsonName, back)
            }
            is ScanResult.FaceSession -> {
                val trail = result.sessionResult.auditTrailCompressedBase64
                if (trail.isNotEmpty()) uploadPhotos(Step.FACE.jsonName, trail.toList())
            }
        }
    }

    fun uploadPhotos(step: String, photosBase64: List<String>) {
        for (b64 in photosBase64) {
            val buffer = ByteArrayOutputStream()
            val matrix = Matrix()
            val bytes = Base64.decode(b64, Base64.DEFAULT)
            val src = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // CENTER keeps the aspect ratio and fits the image inside 640x480, scaling up or down:
            // 1920x1080 scales by 1/3 to 640x360, and 320x240 doubles to 640x480.
            matrix.setRectToRect(
                    RectF(0f, 0f, src.width.toFloat(), src.height.toFloat()),
                    RectF(0f, 0f, 640f, 480f),
                    Matrix.ScaleToFit.CENTER
            )
            val scaled = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
            // A fresh buffer for each photo keeps each JPEG separate, and quality 20 keeps the
            // files small.
            scaled.compress(Bitmap.CompressFormat.JPEG, 20, buffer)
            val jpeg = buffer.toByteArray()
            archiver.savePhoto(step, jpeg)
        }
        archiver.zipAndStore(step)
        val store = archiver.stepStore
        val token = settings.authToken
        val file = store?.zipPath(step)
        // Without a store or a zip path nothing is sent, but the buffered photos are still
        // cleared.
        if (store == null || file == null) {
            archiver.logStep(step)
            return
        }
        store.logger.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - storage/store/videozip-v2")
        val request = BackgroundPhotosRequestModel(
                token,
                step,
                file
        )
        val call = store.service.uploadBackgroundPhotosToCore(request).retryWhenError(5, 5L, false)
        val observer = fn.c_2<Any?>(
                { store.onUploadSuccess(step) },
                { store.onUploadFailure(step) },
        )
        // The request runs on the store's io scheduler, and the success or failure callback runs
        // on its main scheduler.
        call.subscribeOn(store.coroutines.io).observeOn(store.coroutines.main).subscribe(observer)
        // Disposing the composite also disposes this observer, so a pending upload stops
        // delivering callbacks.
        disposables.add(observer)
        // Photos are cleared right after subscribing, without waiting for the upload result.
        archiver.logStep(step)
    }

}
