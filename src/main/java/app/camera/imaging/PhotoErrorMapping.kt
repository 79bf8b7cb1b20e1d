package app.camera.imaging

import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoValidationErrorIdentifierEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoValidationErrorIdentifierEnum.*

/**
 * The number of the status icon for each photo-validation error, indexed by the error's ordinal
 * (see ValidationDialogs): 1-9 face problems, 10-15 document problems, 16-17 document warnings,
 * 18 face error, 19 already uploaded, 20-25 document quality, 26-34 errors shown as failed.
 */
internal object PhotoErrorMapping {

    @JvmField
    val errorIdentifierCodes: IntArray = PhotoValidationErrorIdentifierEnum.entries.map(::code).toIntArray()

    private fun code(error: PhotoValidationErrorIdentifierEnum): Int = when (error) {
        FACE_NOT_FOUND -> 1
        TOO_MANY_FACES -> 2
        FACE_ANGLE_TOO_LARGE -> 3
        FACE_TOO_SMALL -> 4
        FACE_CLOSE_TO_BORDER -> 5
        FACE_TOO_CLOSE -> 6
        FACE_CROPPED -> 7
        FACE_IS_OCCLUDED -> 8
        EYES_CLOSED -> 9
        DOCUMENT_NOT_FOUND -> 10
        DOCUMENT_PHOTO_NOT_FOUND -> 11
        RELATIVE_DOCUMENT_SIZE_LOWER_THAN_10_PERCENT -> 12
        DOCUMENT_BORDERS_OUTSIDE_OF_FRAME -> 13
        MULTIPLE_DOCUMENTS_IN_FRAME -> 14
        SCREEN_REPLAY -> 15
        PRINTED_COPY -> 16
        PORTRAIT_SUBSTITUTION -> 17
        FACE_ERROR -> 18
        ALREADY_UPLOADED -> 19
        DOCUMENT_TOO_CLOSE_TO_BORDER -> 20
        DOC_TOO_BLURRY -> 21
        DOC_GLARED -> 22
        DOC_BLUR_GLARE -> 23
        POOR_IMAGE_EXPOSURE -> 24
        IMAGE_IS_TOO_COMPRESSED -> 25
        DOC_ERROR -> 26
        PROBABILITY_TOO_SMALL -> 27
        DOC_NOT_FOCUSED -> 28
        DOC_DAMAGED -> 29
        QUALITY_TOO_LOW -> 30
        DOC_OBSTRUCTED_FINGER -> 31
        DOC_OBSTRUCTED_PAPER -> 32
        DOC_TOO_FAR -> 33
        TOO_DARK -> 34
        // Shown with the failed icon, like the other errors the user cannot fix by retaking.
        VIDEO_ANALYSIS_ERROR -> 26
    }
}
