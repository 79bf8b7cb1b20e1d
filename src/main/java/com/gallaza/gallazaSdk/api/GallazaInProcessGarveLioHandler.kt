package com.gallaza.gallazaSdk.api

import com.gallaza.gallazaSdk.api.models.CustomWaitingFragment
import com.gallaza.gallazaSdk.api.models.GallazaFlowSettings
import com.gallaza.gallazaSdk.api.models.GallazaIdentificationResultStatus

/**
 * The integrating app's handler of the identification results in process: it learns the statuses
 * as the backend reports them, and may give a screen to show when the flow finishes.
 */
interface GallazaInProcessGarveLioHandler {
    fun onIdentificationStatusReceived(gallazaIdentificationResultStatus: GallazaIdentificationResultStatus)

    fun onGallazaFlowFinished(gallazaFlowSettings: GallazaFlowSettings): CustomWaitingFragment?

    fun onDestroy()
}
