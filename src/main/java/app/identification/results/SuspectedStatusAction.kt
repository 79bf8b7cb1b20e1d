/*
 * Routes a finished result by status. A result whose identification status equals the SUSPECTED
 * value posts a one-time navigation Event, and any other status goes to the fragment's
 * handleAuthenticationResult.
 */
package app.identification.results

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaIdentificationStatus
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

class SuspectedStatusAction(
    private val result: AuthenticationResultResponseInternal,
    private val fragment: GarveLioFragment,
) : (() -> Unit) {

    override fun invoke() {
        val isSuspected =
            result.identificationStatus == GallazaIdentificationStatus.SUSPECTED.status

        if (isSuspected) {
            fragment.mainViewModel.navigation
                .showSuspectedResults
                .value = Event(true)
            // Returning here keeps suspected results out of the regular result handling.
            return
        }

        fragment.handleAuthenticationResult(result)
    }
}
