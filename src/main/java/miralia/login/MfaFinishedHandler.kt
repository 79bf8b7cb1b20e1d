/*
 * Runs once for each polled MFA response. It logs that the get-miralia-mfa request finished and
 * takes one attempt off owner.pollAttemptsLeft, which is the counter isMfaComplete checks to end
 * polling.
 */
package miralia.login

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAResponse

class MfaFinishedHandler(
    val owner: MiraliaLoginRepository
) : (MiraliaMFAResponse) -> Unit {

    override fun invoke(
        response: MiraliaMFAResponse
    ) {

        owner.gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - identification/get-miralia-mfa"
        )

        owner.pollAttemptsLeft = owner.pollAttemptsLeft - 1
    }
}
