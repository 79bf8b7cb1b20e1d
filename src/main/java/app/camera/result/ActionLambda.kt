/*
 * Observer callback switched on its type code. The fragment field is cast to the concrete class
 * each branch needs, so a type code paired with the wrong fragment throws a ClassCastException.
 */
package app.camera.result

import android.content.Intent
import android.net.Uri
import app.flow4.Step2
import app.identification.results.FailedStatusFragment
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import kotlin.jvm.internal.Lambda

/**
 * Type 0 stores the observed step on a [CameraResultFragment];
 * any other type opens the support e-mail chooser from a [FailedStatusFragment].
 */
class ActionLambda(val fragment: GallazaAppBarFragmentAlt, val type: Int) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val step = p1 as Step2?
                val cameraFragment = fragment as CameraResultFragment
                // The !! throws when the observed step is null, so a null emission is never
                // stored.
                cameraFragment.currentStep = step!!
            }
            else -> {
                val failedFragment = fragment as FailedStatusFragment
                val partnerData = failedFragment.getMainViewModel().identificationUserDetailsService
                // Any link of this chain may be null, and any null falls back to the fixed
                // address.
                val supportEmail = partnerData?.partnerInfo?.personalisation?.supportEmail
                    ?: "support@vendor.example"
                try {
                    failedFragment.startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$supportEmail")),
                            "",
                        )
                    )
                } catch (e: Exception) {
                    // Any exception from starting the chooser is caught and logged under the tag
                    // with a fixed message, and no mail screen opens.
                    failedFragment.getMainViewModel().gallazaLoggingHandler.logEvent(
                        GallazaLoggingTypeEnum.GARVELIO.tag,
                        " - ManualFailedIntent",
                    )
                }
            }
        }
    }
}
