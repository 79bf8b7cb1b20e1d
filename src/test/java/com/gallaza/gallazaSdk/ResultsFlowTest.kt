package com.gallaza.gallazaSdk

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaUserFlowController
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaUserFlowHandler
import com.gallaza.gallazaSdk.api.GallazaInProcessGarveLioHandler
import com.gallaza.gallazaSdk.api.models.GallazaFlowSettings
import com.gallaza.gallazaSdk.api.models.GallazaIdentificationResultStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.LauncherTest

/** Processing and results (issue 9): the flow's jobs, run from the launcher entry against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ResultsFlowTest : LauncherTest() {
    @Test
    fun aUserFlowHandlerSetAsTheReadmeShowsGetsTheSelectedCountry() {
        // The handler is set as the README's example sets one.
        val events = mutableListOf<String>()
        GallazaUserFlowController.setGallazaUserFlowHandler(object : GallazaUserFlowHandler {
            override fun onDocumentSelected(documentType: String) { events += "document $documentType" }
            override fun onCountrySelected(issuingCountry: String) { events += "country $issuingCountry" }
            override fun onPhotoUploaded(uploadStatus: String, logAction: String) { events += "photo $logAction" }
            override fun onPhotosUploaded(status: Boolean) { events += "photos $status" }
            override fun onProcessingStarted(status: Boolean) { events += "processing $status" }
        })
        run("call io.p100.utils startIdentification {\"authToken\":\"country-token\"}", "wait 3000",
            "type search_src_text Lit", "tap gallaza_textview_documents_issuing_country_selection_item_title", "wait 1500")
        assertEquals(listOf("country LT"), events)
    }

    @Test
    fun anInProcessHandlerGetsTheResultsStatusesAfterTheLastStep() {
        val statuses = mutableListOf<String>()
        GallazaCallbackController.setGallazaCallBackHandlerAfterSDKCloses(object : GallazaInProcessGarveLioHandler {
            override fun onIdentificationStatusReceived(gallazaIdentificationResultStatus: GallazaIdentificationResultStatus) {
                statuses += "${gallazaIdentificationResultStatus.gallazaIdentificationStatus} " +
                    gallazaIdentificationResultStatus.gallazaProcessingResultState.javaClass.simpleName
            }
            override fun onGallazaFlowFinished(gallazaFlowSettings: GallazaFlowSettings) = null
            override fun onDestroy() {}
        })
        // The handler is set as a host app sets one; the result then goes to it, not back to Dart.
        val out = run("camera run/capture/front.jpg", "call io.p100.utils startIdentification {\"authToken\":\"results-approved-token\"}", "wait 3000",
            "tap gallaza_button_issuing_country_selection_predefined_country_start_identification", "wait 2000",
            "tap gallaza_textview_documents_type_selection_item", "tap gallaza_button_document_selection_continue", "wait 1500",
            "tap gallaza_button_confirmation_view_begin_identification", "wait 1000", "permission grant",
            "wait 1500", "tap gallaza_fab_camera_preview_session_take_photo", "wait 4000", "tap gallaza_button_photo_result_next_step",
            "wait 10000", "fragments")
        assertEquals(listOf("PROCESSING", "PROCESSING", "FINISHED"), statuses.map { it.substringAfter(' ') })
        assertEquals("APPROVED FINISHED", statuses.last())
        assertTrue(out.contains("fragments: AuthenticationFragment"))
    }

    @After
    fun noCallbackHandler() = GallazaCallbackController.setGallazaCallBackHandlerAfterSDKCloses(null)
}
