/*
 * Finishes the SDK and sends the result once, either right away or after a short delay.
 */
package app.flow

import android.os.Handler
import app.gallaza.viewmodel.GallazaFlowViewModel

class StartDelayedIdentificationHandler(
    val gallazaMainViewModel: GallazaFlowViewModel,
    val handler: Handler
) : ScreenLifecycleListener {

    override fun onPrimaryAction() {
        // The flag is set before finishing, so only the first call does anything, even if the
        // delayed finish is later cancelled.
        if (gallazaMainViewModel.identificationStarted) {
            return
        }

        gallazaMainViewModel.identificationStarted = true

        val identService = gallazaMainViewModel.identificationUserDetailsService
        if (identService != null && identService.isImmediateRedirectEnabled) {
            gallazaMainViewModel.sdkFinisher.sendResultAndFinish()
        } else {
            // The finish is delayed by 1200 milliseconds unless the service allows immediate
            // redirect.
            handler.postDelayed(Runnable { gallazaMainViewModel.sdkFinisher.sendResultAndFinish() }, 1200)
        }
    }

    override fun onDestroy() {
        // A null token clears every pending callback on this handler, which cancels a delayed
        // finish that hasn't run yet.
        handler.removeCallbacksAndMessages(null as Any?)
    }
}
