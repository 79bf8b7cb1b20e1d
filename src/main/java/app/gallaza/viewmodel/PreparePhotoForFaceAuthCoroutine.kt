package app.gallaza.viewmodel

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Base64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photo.BitmapPhoto
import java.io.ByteArrayOutputStream

/**
 * The face authentication photo's preparation, run on the flow view model's scope: the captured
 * bitmap, turned upright, goes out as a Base64 JPEG to onPhoto (on the scope's thread); a failure
 * goes to onFailure when one is given.
 */
fun PreparePhotoForFaceAuthCoroutine(
    viewModel: GallazaFlowViewModel,
    photo: BitmapPhoto.Builder,
    onPhoto: (String) -> Unit,
    onFailure: ((Throwable) -> Unit)?,
): suspend CoroutineScope.() -> Unit = {
    val encoded = runCatching {
        withContext(Dispatchers.Default) {
            val captured = photo.build()
            val upright = if (captured.rotation == 0) captured.bitmap else Bitmap.createBitmap(
                captured.bitmap, 0, 0, captured.bitmap.width, captured.bitmap.height,
                Matrix().apply { postRotate(captured.rotation.toFloat()) }, true
            )
            val jpeg = ByteArrayOutputStream()
            upright.compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
            Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP)
        }
    }
    encoded.onSuccess(onPhoto).onFailure { error ->
        if (error is CancellationException) throw error
        viewModel.gallazaLoggingHandler.logEvent(
            com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum.CAMERALOG.tag, error.message ?: "", error
        )
        onFailure?.invoke(error)
    }
}
