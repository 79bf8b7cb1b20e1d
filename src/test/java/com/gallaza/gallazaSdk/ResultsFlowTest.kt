/*
 * Registers a user-flow handler on the static GallazaUserFlowController, then drives the country
 * search from the Dart start call. It checks that only the country-selected event fires.
 */
package com.gallaza.gallazaSdk

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaUserFlowController
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaUserFlowHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.LauncherTest

/** Processing and results: the flow's jobs, run from the launcher entry against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ResultsFlowTest : LauncherTest() {
    @Test
    fun aUserFlowHandlerSetAsTheReadmeShowsGetsTheSelectedCountry() {
        // The handler is set as the README's example sets one.
        val events = mutableListOf<String>()
        // Each callback appends a short tagged string. The final list therefore shows both which
        // events fired and the order they fired in.
        GallazaUserFlowController.setGallazaUserFlowHandler(object : GallazaUserFlowHandler {
            override fun onDocumentSelected(documentType: String) { events += "document $documentType" }
            override fun onCountrySelected(issuingCountry: String) { events += "country $issuingCountry" }
            override fun onPhotoUploaded(uploadStatus: String, logAction: String) { events += "photo $logAction" }
            override fun onPhotosUploaded(status: Boolean) { events += "photos $status" }
            override fun onProcessingStarted(status: Boolean) { events += "processing $status" }
        })
        // Typing "Lit" into the search field filters the country list before the item title is
        // tapped.
        run("call io.p100.utils startIdentification {\"authToken\":\"country-token\"}", "wait 3000",
            "type search_src_text Lit", "tap gallaza_textview_documents_issuing_country_selection_item_title", "wait 1500")
        // Exactly one event is expected: the selection reports the country code LT. No document,
        // photo or processing callback fires within this script.
        assertEquals(listOf("country LT"), events)
    }
}
