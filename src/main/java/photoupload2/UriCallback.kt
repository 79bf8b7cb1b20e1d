/*
 * Receives upload URIs for UploadPhotoFragment: a non-null URI is loaded into the fragment's
 * cropper and logged, while a null one is logged with a Throwable.
 */
package photoupload2

import android.net.Uri
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

// @formatter:off
class UriCallback(
    private val instance : UploadPhotoFragment
) : (Uri?) -> Unit {

    override fun invoke(uri: Uri?) {

        uri?.let { uri ->
            with(instance) {
                cropperView?.setImageUri(uri)
                loggingUseCase?.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag,"imageURIisSet")
            }
            // The return is needed because the let block can yield null when loggingUseCase is
            // null, which would otherwise also run the null branch.
            return
        } ?: run {
            with(instance){
                loggingUseCase?.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag,"imageURIisNull", Throwable("imageURIisNull"))
            }
        }
    }
}
// @formatter:on
