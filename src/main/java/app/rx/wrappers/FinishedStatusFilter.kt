/*
 * A predicate that is true when a response's processingStatus matches FINISHED's status string,
 * ignoring case. It is the stop condition of the polling chain in
 * IdentificationResultControllerImpl.
 */
package app.rx.wrappers

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus

internal object FinishedStatusFilter : Function1<AuthenticationResultResponseInternal, Boolean> {
    override fun invoke(response: AuthenticationResultResponseInternal): Boolean =
        response.processingStatus.equals(GallazaProcessingStatus.FINISHED.status, ignoreCase = true)
}
