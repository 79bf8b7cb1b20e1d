/*
 * Relays user-flow events to the one registered handler, renaming the country event to
 * onCountrySelected; while no handler is set, each event is dropped.
 */
package com.gallaza.gallazaSdk.CoreSdkInitialization

object GallazaUserFlowController {

    /**
     * Each set call replaces it, so only the most recent handler receives events.
     */
    private var userFlowHandler: GallazaUserFlowHandler? = null

    @JvmStatic
    fun setGallazaUserFlowHandler(handler: GallazaUserFlowHandler) {
        userFlowHandler = handler
    }

    fun onDocumentSelected(documentType: String) {
        userFlowHandler?.onDocumentSelected(documentType)
    }

    fun onIssuingCountrySelected(issuingCountry: String) {
        userFlowHandler?.onCountrySelected(issuingCountry)
    }

    fun onPhotoUploaded(photo: String, step: String) {
        userFlowHandler?.onPhotoUploaded(photo, step)
    }

    fun onPhotosUploaded(status: Boolean) {
        userFlowHandler?.onPhotosUploaded(status)
    }

    fun onProcessingStarted(status: Boolean) {
        userFlowHandler?.onProcessingStarted(status)
    }
}
