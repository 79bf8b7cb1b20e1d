package com.gallaza.gallazaSdk.api.models

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps

/** Where the backend's processing of the identification stands. */
sealed class GallazaProcessingResultState {
    object PROCESSING : GallazaProcessingResultState()

    /** Processing is over; [canRetry] while attempts are left, with the steps to take again. */
    class FINISHED(val canRetry: Boolean, val retakeSteps: RetakeSteps?) : GallazaProcessingResultState()
}
