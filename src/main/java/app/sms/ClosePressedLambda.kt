/*
 * Handles the close tap on the SMS verification screen: it logs the tap, then confirms closing
 * through the host activity's dialog use case.
 */
package app.sms

import android.view.View
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity

class ClosePressedLambda(val fragment: SmsVerificationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val c: SmsVerificationFragment = this.fragment
        // Taps while the back button is not clickable do nothing.
        if (c.backButtonV2.isClickable) {
            c.gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.SMSVERIFICATION.tag, "onClosePressed")
            // The cast throws unless the fragment is attached to a GallazaMainActivity.
            val mainActivity = c.activity as GallazaMainActivity
            mainActivity.closeAppAlertDialogUseCase.onConfirm()
        }
    }
}
