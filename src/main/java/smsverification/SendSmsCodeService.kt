package smsverification

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.smsverification.domain.models.SendSMSCodeBody
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import app.flow2.FlowController
import app.session.AuthHeaders
import gallaza.flow.SessionStore
import identity.phone.PhoneVerificationState
import io.reactivex.rxjava3.core.Single

/**
 * This class is a concrete implementation of a [SendSmsCodeUseCase].
 * It handles API interactions and handles use cases.
 */
class SendSmsCodeService(
    private val storeUserDetails: SessionStore,
    private val identifierHolder: FlowController?,
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase?,
    private val apiService: APIService
) : SendSmsCodeUseCase {

    /**
     * Function which handles sending SMS verification codes
     * @param body [SendSMSCodeBody] request body which encapsulates the API body
     *
     * @return a [Single] of the [PhoneVerificationState] response, retried on error.
     */
    override fun sendSmsCode(body: SendSMSCodeBody): Single<PhoneVerificationState> {
        // Logged before the request is built. If identifierHolder or its partnerInfo is null, the
        // path shows "null" for scanRef.
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - /identification/clients/${identifierHolder?.partnerInfo?.scanRef}/phone-verification"
        )

        // scanRef may be null here too. The token is read from session settings on each call, so a
        // replaced token is used next time.
        val apiObservable: Single<PhoneVerificationState> =
            apiService.sendSMSCode(
                identifierHolder?.partnerInfo?.scanRef,
                AuthHeaders.bearerHeader(storeUserDetails.getSettings().authToken),
                body
            )

        // These are the same retry arguments VerifySmsCodeService uses; change both to keep send
        // and verify alike.
        return apiObservable.retryWhenError(5, 5L, false)
    }
}
