/*
 * Runs on each successful licence response. It logs that the request finished and pushes the
 * licence into the owner's BehaviorSubject, where current and later subscribers receive it.
 */
package app.liveness2

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import livenessmodels.LivenessLicense

internal class LicenseResponseHandler(
    private val owner: LivenessLicenseRequester) :
    (LivenessLicense) -> Unit {

    override fun invoke(
        it: LivenessLicense
    ) {
        owner.internalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - liveliness/license/mobile")
        // Publishes the received license to the subject's subscribers
        owner.subject.onNext(it)
    }
}
