/*
 * Submits an email verification code for the current scan reference: logs a start entry, then
 * returns the verify request under the shared retry operator with a bearer header from the
 * session's token.
 */
package app.emailverification

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.emailverification.domain.models.VerifyEmailCodeBody
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

import app.verification.VerificationStatus
import app.session.AuthHeaders.bearerHeader
import app.flow2.FlowController
import gallaza.flow.SessionStore

import io.reactivex.rxjava3.core.Single

class VerifyEmailCodeApiImpl(private val userDetailsStore: SessionStore, private val partnerInfoStore: FlowController?, private val loggingUseCase: GallazaInternalLoggingHandlerUseCase?, private val identificationApi: APIService): VerifyEmailCodeApi {

    override fun verifyEmailCode2(body: VerifyEmailCodeBody?): Single<VerificationStatus> {

        loggingUseCase?.logEvent(event = GallazaLoggingTypeEnum.NETWORKREQEUST.tag, message = "started - /identification/clients/${partnerInfoStore?.partnerInfo?.scanRef}/email-verification/verify")

        // The scan reference and header are read once when the method runs, so retries resend the
        // same values; a missing flow controller or partnerInfo yields a null scan reference.
        return identificationApi.verifyEmailCode(partnerInfoStore?.partnerInfo?.scanRef, bearerHeader(userDetailsStore.getSettings().authToken), body).retryWhenError(5, 5L, false)
    }
}
