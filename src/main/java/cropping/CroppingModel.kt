package cropping

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.PhotoToCroppingType
import common.model.IntPair
import app.ui.capture.CaptureState
import photo.BitmapPhoto

/**
 * Holds the inputs for one cropping pass. Only isImageUploaded has a default (false), so every
 * other field must be supplied, and currentDocumentStep is the only nullable one. All fields are
 * val, so a change means a copy().
 */
internal data class CroppingModel(
    /**
     * Sdk settings
     */
    val gallazaSettings: GallazaSettingsV2,

    /**
     * If partner has enabled zoom
     */
    val hasPartnerEnabledZoom: Boolean,

    /**
     * Preview coordinates on the screen
     */
    val croppingArea: CroppingArea,

    /**
     * Rectangle coordinates on the screen
     */
    val rectangleCoordinates: RectangleCoordinates,

    /**
     * Bitmap image from the camera session
     */
    val bitmapPhoto: BitmapPhoto,

    /**
     * Size of the camera viewfinder on the screen
     */
    val cameraPreviewSize: IntPair,

    /**
     * Is it selfie, document front, backside?
     */
    val photoToCroppingType: PhotoToCroppingType,

    /**
     * Is image already uploaded
     */
    val isImageUploaded: Boolean = false,

    /**
     * Ratio on the screen
     */
    val ratio: Double,

    /**
     * Doc photo side
     */
    val currentDocumentStep: String?,

    /**
     * Camera library in use
     */
    val cameraLibraryEnum: CaptureState
)
