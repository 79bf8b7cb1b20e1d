package app.gallaza.viewmodel

import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity

/**
 * Runs after an MFA answer is accepted: the provider login goes on polling its MFA status with
 * the stored credentials (the next challenge, or the logged-in result, arrives from there).
 */
class MfaSubmitCallback(
    private val viewModel: GallazaFlowViewModel,
    private val mainActivity: GallazaMainActivity,
) : () -> Unit {
    override fun invoke() {
        val credentials = viewModel.userDetailsStore.getProviderCredentials() ?: return
        viewModel.checkProviderCredentialsUseCase.startLogin(credentials, mainActivity)
    }
}
