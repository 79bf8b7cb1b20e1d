/*
 * Submits the provider username and password when the login continue button is tapped. It first
 * masks the password, freezes the form along with the visibility toggle and the back and language
 * buttons, and shows the loading animation. It then builds ProviderCredentials from the settings'
 * auth token, the typed text and the stored provider, and passes them to the view model's
 * credential use case.
 */
package app.flow3

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.addCallback
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderCredentials
import com.gallaza.gallazaSdk.providerselection.ui.models.MiraliaFlowTypeEnum

class ProviderLoginClickListener(
    val fragment: ProviderLoginFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.PROVIDERLOGIN.tag, "continueButtonPressed")

        // Forces masked text whatever state the visibility toggle left, and the toggle is hidden
        // next so it cannot change during submission.
        fragment.providerLoginPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance())
        fragment.providerLoginNameEditText.setEnabled(false)
        fragment.providerLoginPasswordEditText.setEnabled(false)
        fragment.providerLoginContinueButton.setEnabled(false)
        fragment.providerLoginContinueButton.setAlpha(0.4f)
        fragment.providerLoginPasswordVisibilityButton.setVisibility(View.INVISIBLE)
        fragment.loadingAnimation.setVisibility(View.VISIBLE)
        fragment.backButtonV2.setEnabled(false)
        fragment.languageSelectionButton.setEnabled(false)
        // The same blocking empty back callback as on the MFA screen; tying it to the fragment
        // removes it when the fragment's lifecycle is destroyed.
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment) { }

        val viewModel = fragment.gallazaMainViewModel

        val authToken = viewModel.gallazaSettings.authToken
        val username = fragment.providerLoginNameEditText.text.toString()
        val password = fragment.providerLoginPasswordEditText.text.toString()
        val selectedProvider = viewModel.userDetailsStore.getProvider()
        // providerId is null when no provider is stored, and the request is still built and sent.
        val providerCredentials = ProviderCredentials(
            authToken,
            username,
            password,
            selectedProvider?.providerId
        )

        // Only the REGULAR flow starts an identification session, with an empty completion block,
        // before the credentials are submitted.
        if (viewModel.getMiraliaFlowType() == MiraliaFlowTypeEnum.REGULAR) {
            viewModel.startIdentificationSession(true) { }
        }

        // The last argument is true only for the RETAKE_ONLY_LOGIN flow type.
        viewModel.checkProviderCredentialsUseCase.submitCredentials(
            fragment.requireActivity() as GallazaMainActivity,
            providerCredentials,
            viewModel.getMiraliaFlowType() == MiraliaFlowTypeEnum.RETAKE_ONLY_LOGIN
        )
    }
}
