/*
 * Turns a failed phone verification request into a state for the callback or a generic error. The
 * code read from the error body decides the branch. A wrong code or throttling is logged and
 * passed on as a PhoneVerificationState. Any other code goes to the view model's error handler,
 * and the callback is not called.
 */
package app.gallaza.viewmodel

import app.sms.VerificationResultHandler
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import errorparsing.ErrorParser
import identity.phone.PhoneVerificationState

class PhoneVerifyErrorHandler(
    private val viewModel: GallazaFlowViewModel,
    private val callback: VerificationResultHandler,
) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        val errorCode = ErrorParser.readCode(ErrorParser.readBody(t))
        when (errorCode) {
            "CONTACT_VERIFICATION_FAILED" -> {
                viewModel.gallazaLoggingHandler.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "wrongCodeEntered"
                )
                callback(PhoneVerificationState(phoneVerified = false))
            }
            "THROTTLED" -> {
                viewModel.gallazaLoggingHandler.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "throttledReturned"
                )
                callback(PhoneVerificationState(throttled = true))
            }
            else -> viewModel.errorHandler.handleError(null, t)
        }
    }
}
