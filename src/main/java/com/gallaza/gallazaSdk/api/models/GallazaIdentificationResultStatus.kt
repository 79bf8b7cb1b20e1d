package com.gallaza.gallazaSdk.api.models

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaIdentificationStatus

/** An identification status reported to the in-process handler while and after the backend processes it. */
class GallazaIdentificationResultStatus(
    val gallazaIdentificationStatus: GallazaIdentificationStatus,
    val gallazaProcessingResultState: GallazaProcessingResultState
)
