/*
 * Handles SDK errors. With a stored authentication result it reposts that result. Otherwise, once
 * per view model, it logs the error unless its identifier is one of three, may finish the SDK, and
 * schedules AnalyzerTask on the handler after SessionConstants.delayMillis.
 */
package app.flow

import android.os.Handler
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.session.SessionConstants
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import navigation.ErrorNavigationPolicy

internal class ErrorHandler(
    internal val gallazaMainViewModel: GallazaFlowViewModel,
    private val handler: Handler
) : GallazaEventListener {
    override fun onError(error: GallazaError) {
        with(gallazaMainViewModel) {

            // This path runs before the errorHandled guard, so every error that arrives while a
            // result is stored reposts it.
            if (storeIdentificationCallbackStatus.currentResult != null) {
                if (error.terminateWithoutWaitingResult) {
                    sdkFinisher.sendResultAndFinish()
                }

                val authenticationResult = storeIdentificationCallbackStatus.currentResult

                postAuthenticationResult(authenticationResult!!)
                return
            }

            if (errorHandled) {
                return
            }

            // The flag lives on the shared view model, so later errors on this view model stop at
            // the check above.
            errorHandled = true

            // these errors are not logged
            if (error.gallazaErrorResponse.identifier != "TOKEN_NOT_VALID"
                && error.gallazaErrorResponse.identifier != "ASSERTION_ERROR"
                && error.gallazaErrorResponse.identifier != "TOO_MANY_REATTEMPTS"
            ) {
                // A null message logs an empty string here but gives the Throwable the text
                // "null".
                gallazaLoggingHandler.logEvent(
                    GallazaLoggingTypeEnum.ERROREVENT.tag,
                    error.gallazaErrorResponse.message ?: "",
                    Throwable(error.gallazaErrorResponse.message.toString())
                )
            }

            if (identificationUserDetailsService?.isImmediateRedirectEnabled == true) {
                val shouldRedirect =
                    ErrorNavigationPolicy(gallazaSettings).shouldRedirect(error.gallazaErrorResponse)

                if (shouldRedirect) {
                    sdkFinisher.sendResultAndFinish()
                    return
                }
            }

            // Finishing here does not return, so AnalyzerTask is still posted below.
            if (error.terminateWithoutWaitingResult) {
                sdkFinisher.sendResultAndFinish()
            }

            // a specified timeout replaces the current delay
            if (error.seconds != 0) {
                // Stored globally, so later errors without their own seconds reuse this delay;
                // zero keeps the previous one.
                SessionConstants.delayMillis = error.seconds.toLong()
            }
            handler.postDelayed(AnalyzerTask(this@ErrorHandler), SessionConstants.delayMillis)
        }
    }

    override fun onDestroy() {
        // Passing null removes every callback and message on this handler, not only AnalyzerTask.
        handler.removeCallbacksAndMessages(null)
    }
}
