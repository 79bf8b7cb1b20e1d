/*
 * Bundles what the current identification step screen needs: the camera frame ratio, instruction,
 * step titles, result card titles and flags for upload options and the camera rectangle.
 */
package identity.ui

import com.gallaza.gallazaSdk.idenfycore.presentation.models.InstructionEnum

/**
 * Only cameraSessionTitleV2 is a var, so it alone can be reassigned after construction.
 */
data class CurrentStepUIViewModel(
    val documentCameraFrameRatio: Float,
    val instructionEnum: InstructionEnum,
    val currentStep: String,
    var cameraSessionTitleV2: IdentificationStepTextViewModel,
    val documentResultTitleV2: IdentificationStepTextViewModel,
    val uploadSessionTitleV2: IdentificationStepUploadTextViewModel,
    val photoResultDetailsCardTitles: PhotoResultDetailsCardTitlesViewModel,
    val shouldShowUploadButton: Boolean,
    val isRectangleVisibleInCamera: Boolean,
    val canUploadPDFAdditionalStep: Boolean,
    val canUploadPictureAdditionalStep: Boolean
)
