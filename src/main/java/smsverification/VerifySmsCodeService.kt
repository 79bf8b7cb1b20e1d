/*
 * Sends an entered SMS code for verification and returns the resulting phone verification state as
 * a Single.
 */
package smsverification

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.smsverification.domain.models.VerifySMSCodeBody
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import app.flow2.FlowController
import app.session.AuthHeaders
import gallaza.flow.SessionStore
import identity.phone.PhoneVerificationState
import io.reactivex.rxjava3.core.Single

/**
 * Concrete implementation of a [VerifySmsCodeUseCase] that calls the API.
 */
class VerifySmsCodeService(
    private val storeUserDetails: SessionStore,
    private val identifierHolder: FlowController?,
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase?,
    private val apiService: APIService
) : VerifySmsCodeUseCase {

    /**
     * Builds the request from the flow's scanRef, the session auth token and the given body.
     */
    override fun verifySmsCode(body: VerifySMSCodeBody): Single<PhoneVerificationState> {
        // Logs when this method is called, not when the Single is subscribed. If identifierHolder
        // or its scanRef is null, the path text contains "null".
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - /identification/clients/${identifierHolder?.partnerInfo?.scanRef}/phone-verification/verify"
        )

        // The bearer header is built once, from the auth token held at call time, so every retry
        // sends that same header value.
        val apiObservable: Single<PhoneVerificationState> =
            apiService.verifySMSCode(
                identifierHolder?.partnerInfo?.scanRef,
                AuthHeaders.bearerHeader(storeUserDetails.getSettings().authToken),
                body
            )

        // Uses the same retryWhenError arguments as SendSmsCodeService, so send and verify calls
        // retry in the same way.
        return apiObservable.retryWhenError(5, 5L, false)
    }
}
