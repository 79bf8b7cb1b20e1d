/*
 * On each step change, zips the step's buffered photos unless identification recording is off and
 * the step is not NFC-allowed.
 */
package app.upload

import app.flow2.FlowController

class StepChangeListener(
        val config: FlowController,
        val archiver: StepPhotoArchiver
) : SessionStore {
    override fun onStepChanged(currentStep: String) {
        if (!(config.partnerInfo.recordIdentification) && !(config.isNfcStepAllowed(currentStep))) {
            return
        }
        archiver.zipAndStore(currentStep)
    }
}
