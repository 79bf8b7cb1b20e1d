package com.gallaza.gallazaSdk.CoreSdkInitialization

interface GallazaUserFlowHandler {

    fun onDocumentSelected(documentType: String)

    fun onCountrySelected(issuingCountry: String)

    /**
     * Receives the photo and step from GallazaUserFlowController.onPhotoUploaded, in that order.
     */
    fun onPhotoUploaded(uploadStatus: String, logAction: String)

    fun onPhotosUploaded(status: Boolean)

    fun onProcessingStarted(status: Boolean)
}
