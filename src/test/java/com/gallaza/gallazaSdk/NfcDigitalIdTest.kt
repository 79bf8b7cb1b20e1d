package com.gallaza.gallazaSdk

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.LauncherTest

/**
 * The digital ID's end and a secure partner's optional NFC, from the start command through country and document
 * selection (nfc-eid-token: a passport with EID; nfc-secure-token: a secure partner's optional NFC, the one step).
 */
@RunWith(RobolectricTestRunner::class)
class NfcDigitalIdTest : LauncherTest() {
    private fun begin(token: String) = run(
        "call io.p100.utils startIdentification {\"authToken\":\"$token\"}", "wait 1500",
        "tap gallaza_button_issuing_country_selection_predefined_country_start_identification", "wait 1500",
        "tap gallaza_textview_documents_type_selection_item", "tap gallaza_button_document_selection_continue", "wait 1500",
        "tap gallaza_button_confirmation_view_begin_identification",
    )

    @Test
    fun theDigitalIdsSuccessfulStatusEndsTheStepAndTheProcessingStarts() {
        begin("nfc-eid-token")
        // The second status check reports success: the eID step is done, the processing starts and the results
        // screen lists the step (no error report, the SDK stays open).
        val out = run("wait 8000", "screen")
        assertTrue(out.contains("backend <- POST identification/start-process"))
        assertTrue(out.contains("  gallaza_textview_identification_results_item_step_title: EID"))
        assertTrue(launcher.backend.requests().none { it.path == "identification/error" })
    }

    @Test
    fun aSecurePartnersOptionalNfcPassesAFailedReadingAndTheFlowGoesOn() {
        begin("nfc-secure-token")
        // A tag without ISO-DEP fails the reading: the NFC step (the document's one step) is marked passed, nothing
        // goes to nfc/failed, and the processing starts.
        val out = run("wait 5500", "nfc tag nfca", "wait 3500", "screen")
        assertTrue(out.none { it == "backend <- POST nfc/failed" })
        assertTrue(out.contains("backend <- POST identification/start-process"))
        assertTrue(out.contains("  gallaza_textview_identification_results_item_step_title: NFC"))
    }
}
