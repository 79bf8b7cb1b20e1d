package miralia.login

import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderCredentials

/**
 * Interface for provider login actions.
 */
interface ProviderLoginActions {

    /**
     * Polls the MFA status for the provider and handles the resulting login response.
     * @param credentials the provider credentials.
     * @param mainActivity the main activity instance.
     */
    fun startLogin(
        credentials: ProviderCredentials,
        mainActivity: GallazaMainActivity
    )

    /**
     * Submits the provider credentials.
     * @param mainActivity the main activity instance.
     * @param credentials the provider credentials.
     * @param pageIsVisible whether the Miralia step status is updated for providers without multi-factor authentication.
     */
    fun submitCredentials(
        mainActivity: GallazaMainActivity,
        credentials: ProviderCredentials,
        pageIsVisible: Boolean
    )
}
