/*
 * Turns the current capture step and two flags into the ordered list of localized instruction
 * strings shown before capture. The face step is checked first, so on that step the
 * trusted-partner flag is ignored. Only on other steps does that flag choose between two
 * five-string sets. Every path adds at least one string, so the returned list is never empty.
 */
package app.ui.capture

import android.content.Context
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import io.p100.app.R

internal object CaptureInstructionsProvider {

    /**
     * Builds the list of instruction texts for the given capture step
     *
     * @param currentStep currently active step
     * @param useLivenessInstructions on the face step, returns the three liveness instructions instead of the face description
     */
    internal fun buildInstructions(
        context: Context,
        currentStep: String,
        useLivenessInstructions: Boolean,
        isTrustedPartner: Boolean,
    ): ArrayList<String> {
        // A new list is built on each call, so changing a returned list does not affect later
        // calls.
        val instructions = arrayListOf<String>()

        when
        {
            // The step is matched by its JSON name, so currentStep must use that form; any other
            // spelling of the face step falls through to the document branches.
            currentStep == Step.FACE.getJsonName() ->
            {
                // Example: on the face step, true gives three strings in part 1, 2, 3 order, and
                // false gives the single face description.
                if (useLivenessInstructions) {
                    instructions.apply {
                        add(context.getString(R.string.gallaza_camera_onboarding_view_liveness_instructions_description_part_1))
                        add(context.getString(R.string.gallaza_camera_onboarding_view_liveness_instructions_description_part_2))
                        add(context.getString(R.string.gallaza_camera_onboarding_view_liveness_instructions_description_part_3))
                    }
                }
                else {
                    instructions.add(context.getString(R.string.gallaza_document_and_face_camera_preview_session_information_instructions_dialog_face_description))
                }
            }
            // Reached only for non-face steps; the order of the add calls sets the order in which
            // parts 1 to 5 are shown.
            isTrustedPartner              ->
            {
                instructions.apply {
                    add(context.getString(R.string.gallaza_camera_static_onboarding_view_instructions_trusted_partner_document_description_part_1))
                    add(context.getString(R.string.gallaza_camera_static_onboarding_view_instructions_trusted_partner_document_description_part_2))
                    add(context.getString(R.string.gallaza_camera_static_onboarding_view_instructions_trusted_partner_document_description_part_3))
                    add(context.getString(R.string.gallaza_camera_static_onboarding_view_instructions_trusted_partner_document_description_part_4))
                    add(context.getString(R.string.gallaza_camera_static_onboarding_view_instructions_trusted_partner_document_description_part_5))
                }
            }
            // Always true when reached, because the branch above takes every trusted case; it
            // names the remaining case rather than filtering anything.
            isTrustedPartner.not()        ->
            {
                instructions.apply {
                    add(context.getString(R.string.gallaza_camera_static_onboarding_view_instructions_description_part_1))
                    add(context.getString(R.string.gallaza_camera_static_onboarding_view_instructions_description_part_2))
                    add(context.getString(R.string.gallaza_camera_static_onboarding_view_instructions_description_part_3))
                    add(context.getString(R.string.gallaza_camera_static_onboarding_view_instructions_description_part_4))
                    add(context.getString(R.string.gallaza_camera_static_onboarding_view_instructions_description_part_5))
                }
            }
        }

        return instructions
    }
}
