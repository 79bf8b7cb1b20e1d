/*
 * Creates a digital ID session for the current identification. It logs the start of the request,
 * then calls the API service with three things: the scan reference, a bearer header built from the
 * stored auth token, and a create request carrying the chosen locale. The returned Single passes
 * through retryWhenError with 5, 5L and false before the caller gets it.
 */
package app.digitid.session

import app.digitid.model.DigitIdSessionResponse
import app.flow2.FlowController
import app.session.AuthHeaders
import gallaza.flow.SessionStore
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.eidsesson.domain.models.DigitalIdCreateRequest
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import io.reactivex.rxjava3.core.Single
import java.util.Locale

internal class DigitIdSessionRepository(
    val storeUserDetails: SessionStore,
    val identificationData: FlowController?,
    val loggingUseCase: GallazaInternalLoggingHandlerUseCase?,
    val apiService: APIService
) : DigitIdSessionProvider {

    override fun observeDigitIdSession(): Single<DigitIdSessionResponse> {
        // This runs as soon as the method is called, not on subscription. A null flow controller
        // or partner info puts the text null into the logged path.
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - /identification/identifications/${identificationData?.partnerInfo?.scanRef}/digital-id/"
        )

        // When no locale is selected, the device default language code, such as "en", is sent.
        return apiService.createDigitIdSession(
            identificationData?.partnerInfo?.scanRef,
            AuthHeaders.bearerHeader(storeUserDetails.getSettings().authToken),
            DigitalIdCreateRequest(
                true,
                storeUserDetails.getSettings().selectedLocale ?: Locale.getDefault().language
            )
        ).retryWhenError(5, 5L, false)
    }
}
