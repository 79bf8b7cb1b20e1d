/*
 * Turns a failed contact-verification request into a result for the observer or a generic error.
 * The code read from the error body picks the branch. A wrong code or throttling is logged and
 * reported as a VerificationStatus. Any other code goes to the view model's error handler, and the
 * observer is not called.
 */
package app.gallaza.viewmodel

import app.verification.VerificationStatus
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import emailverification.VerificationResultObserver
import errorparsing.ErrorParser

class ContactVerifyErrorHandler(private val viewModel: GallazaFlowViewModel, private val callback: VerificationResultObserver) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        val errorCode = ErrorParser.readCode(ErrorParser.readBody(t))
        when (errorCode) {
            "CONTACT_VERIFICATION_FAILED" -> {
                viewModel.gallazaLoggingHandler.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "wrongCodeEntered"
                )
                callback(VerificationStatus(emailVerified = false))
            }
            "THROTTLED" -> {
                viewModel.gallazaLoggingHandler.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "throttledReturned"
                )
                callback(VerificationStatus(throttled = true))
            }
            else -> viewModel.errorHandler.handleError(null, t)
        }
    }
}
