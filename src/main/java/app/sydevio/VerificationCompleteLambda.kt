/*
 * In mode 0, on a true completion flag, it stops the camera, reports the upload step for the
 * current step name and rebinds the camera. It then either schedules a restart or resets the angle
 * view, depending on whether angle detection is enabled, and stops recording. In any other mode,
 * it copies the bank fragment's tag into the main view model's tag holder and triggers an update.
 */
package app.sydevio

import bankverification.BankVerificationFragment
import androidx.fragment.app.Fragment

// mode 0: upload step finished, any other mode: forwards the fragment tag to the main view model
class VerificationCompleteLambda(
    private val owner: Fragment,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if (mode == 0) {
            val complete = result as Boolean?
            if (complete == true) {
                val fragment = owner as DocumentCameraFragment
                fragment.cameraProvider?.unbindAll()
                fragment.gallazaMainViewModel.diProvider.stepChangeListener.onStepChanged(fragment.currentStep.name)
                fragment.bindCamera(false)
                val analyzer = fragment.gallazaMainViewModel.identificationUserDetailsService
                // With no analyzer, neither the restart nor the angle reset happens.
                if (analyzer != null && !analyzer.isNfcStepAllowed(fragment.currentStep.name)) {
                    fragment.scheduleRestart()
                }
                val angleAnalyzer = fragment.gallazaMainViewModel.identificationUserDetailsService
                if (angleAnalyzer != null && angleAnalyzer.isNfcStepAllowed(fragment.currentStep.name)) {
                    fragment.captureOverlayController?.showStartState()
                }
                fragment.stopRecording()
            }
        } else {

            // The tag is stored before update(true), so the update sees the new value.
            with(owner as BankVerificationFragment) {
                val value = tag


                gallazaMainViewModel.navigation.languageSelectionTag = value
                gallazaMainViewModel.navigation.requestLanguageSelection(true)
            }
        }

    }
}
