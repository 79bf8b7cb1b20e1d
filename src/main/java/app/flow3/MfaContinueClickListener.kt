/*
 * Handles the continue tap on the MFA method selection screen by locking the screen, reading the
 * pending challenge and the stored method choice, and passing both to the shared flow view model
 * for submission. It reads the fragment's views and view model, so the fragment's onViewCreated
 * must have run first, and MfaMethodSelectedListener is what writes
 * userDetailsStore.selectedMethod.
 */
package app.flow3

import android.view.View
import androidx.activity.addCallback
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFARequired

class MfaContinueClickListener(
    val fragment: MfaMethodSelectionFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.loadingSpinner.visibility = View.VISIBLE
        fragment.mfaContinueButton.setEnabled(false)
        fragment.mfaContinueButton.setAlpha(0.4f)

        fragment.backButtonV2.setEnabled(false)
        fragment.languageSelectionButton.setEnabled(false)
        // An empty callback registered with the fragment as lifecycle owner becomes the newest
        // enabled one, so it takes every back press and the user cannot leave while the submission
        // runs.
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment) { }

        fragment.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.MFAMETHODSELECTION.tag, "continueButtonPressed")


        // The cast throws unless the stored login response is MiraliaMFARequired; its method's
        // challenge is what gets submitted as urn.
        val response = fragment.gallazaMainViewModel.cameraSessionController?.getMiraliaLoginResponse() as MiraliaMFARequired
        val urn = response.method.challenge
        val selectedMethod = fragment.gallazaMainViewModel.userDetailsStore.selectedMethod

        fragment.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.MFAMETHODSELECTION.tag, "selected: $selectedMethod")

        fragment.mfaMethodSelectionMethodSpinner.setEnabled(false)

        val ktCoreActivity: GallazaMainActivity =
            fragment.requireActivity() as GallazaMainActivity

        fragment.gallazaMainViewModel.submitMfaResponse(
            urn,
            selectedMethod,
            ktCoreActivity
        )
    }
}
