/*
 * Handles the "use different" tap: it logs the tap when a logging use case exists, then resets the
 * fragment to its initial state.
 */
package app.sms

import android.view.View
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

class UseDifferentSmsClickListener(private val fragment: SmsVerificationFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val c: SmsVerificationFragment = this.fragment
        val loggingUseCase = c.loggingUseCase
        if (loggingUseCase != null) {
            loggingUseCase.logEvent(GallazaLoggingTypeEnum.SMSVERIFICATION.tag, "useDifferentSmsPressed")
        }
        c.resetToInitialState()
    }

}
