/*
 * Callback taking one argument whose branch is chosen by kind. With 0, a Boolean shows or hides
 * the loading view of a FacePhotoResultFragment. With any other value, the argument is cast to
 * View, an NFC-required error is logged and an identifier is stored.
 */
package app.camera.result

import android.view.View
import app.nfc2.NfcRequiredFragment
import androidx.fragment.app.Fragment
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import kotlin.jvm.internal.Lambda

class NfcRequiredClickHandler(private val target: Fragment, private val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val result = p1 as Boolean?
                if (result != null) {
                    val self = target as FacePhotoResultFragment
                    self.loadingView?.visibility = if (result) View.VISIBLE else View.INVISIBLE
                }
            }
            else -> {
                val btn = p1 as View
                val self = target as NfcRequiredFragment
                self.loggingHandler?.logEvent(GallazaLoggingTypeEnum.NFCREQUIRED.tag, "nfcRequiredError")
                self.gallazaMainViewModel.diProvider.identifierStore.setIdentifier("NFC_REQUIRED_ERROR")
            }
        }
    }
}
