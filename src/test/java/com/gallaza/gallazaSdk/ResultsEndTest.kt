/*
 * Drives the SDK's identification flow through the launcher's scripted commands and checks what
 * follows the last capture step: results polling, a retake request, error and cancel endings, and
 * an in-process callback handler. Every test begins with firstSide, which runs one fixed script
 * from the Dart start call through a single captured side. It then reads the backend's recorded
 * request paths through paths(). The auth token passed in picks which outcome the backend gives,
 * as each test's assertions show. The @After hook clears the static callback handler so a handler
 * set by one test cannot receive another test's results.
 */
package com.gallaza.gallazaSdk

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import com.gallaza.gallazaSdk.api.GallazaInProcessGarveLioHandler
import com.gallaza.gallazaSdk.api.models.GallazaFlowSettings
import com.gallaza.gallazaSdk.api.models.GallazaIdentificationResultStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.LauncherTest

/** Processing and results after the last step, with the camera and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultsEndTest : LauncherTest() {
    /** From the start through the document's one side (the first start grants the camera). */
    private fun firstSide(token: String, grant: Boolean = true) = run(
        "camera run/capture/front.jpg", "call io.p100.utils startIdentification {\"authToken\":\"$token\"}", "wait 3000",
        "tap gallaza_button_issuing_country_selection_predefined_country_start_identification", "wait 2000",
        "tap gallaza_textview_documents_type_selection_item", "tap gallaza_button_document_selection_continue", "wait 1500",
        "tap gallaza_button_confirmation_view_begin_identification", "wait 1000", *(if (grant) arrayOf("permission grant") else arrayOf()),
        "wait 1500", "tap gallaza_fab_camera_preview_session_take_photo", "wait 4000", "tap gallaza_button_photo_result_next_step",
    )

    /**
     * Lists the path of every request the backend has recorded so far, in order. The list also
     * holds requests from earlier steps, so tests check counts, containment or the last few
     * entries rather than the whole list.
     */
    private fun paths() = launcher.backend.requests().map { it.path }

    @Test
    fun afterTheLastStepTheResultsScreenPollsUntilApprovedAndTheResultGoesToDart() {
        // The lines from firstSide and from the second run are joined with +, so the contains
        // checks below look across both outputs.
        val processing = firstSide("results-approved-token") + run("wait 2500", "screen", "fragments")
        assertTrue(processing.contains("fragments: AuthenticationFragment"))
        assertTrue(processing.contains("  gallaza_textview_identification_results_item_step_title: Identification results step front document type passport"))
        assertTrue(paths().contains("identification/start-process"))
        val out = run("wait 8000")
        // Four or more result fetches inside the 8-second wait show that the screen keeps polling
        // until approval rather than reading the result once.
        assertTrue(paths().count { it == "identification/get/result" } >= 4)
        assertTrue(out.any { it.startsWith("activity finished: com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity result 14583 {GALLAZA_IDENTIFICATION_RESULT=") })
        assertTrue(out.contains("reply io.p100.utils startIdentification: success {autoIdentificationStatus=\"APPROVED\", manualIdentificationStatus=\"INACTIVE\", autoSuspected=false, manualSuspected=false}"))
    }

    @Test
    fun aDenialWithRetakeStepsAsksAgainForThoseStepsOnly() {
        // For this token the backend denies the back side. The script below captures that side,
        // and the results screen then shows the retake message.
        firstSide("results-retake-token")
        val denied = run("wait 3000", "camera run/capture/back.jpg", "wait 1000", "tap gallaza_fab_camera_preview_session_take_photo",
            "wait 4000", "tap gallaza_button_photo_result_next_step", "wait 4000", "screen")
        assertTrue(denied.contains("  gallaza_textview_identification_results_information_description: The back of the document is blurred. Take it again."))
        // Tapping retake must reopen the camera session for the denied back side only. The
        // photo-result title checked below names "back", not the front.
        val retake = run("tap gallaza_button_identification_results_retake_identification", "wait 3000", "fragments",
            "tap gallaza_fab_camera_preview_session_take_photo", "wait 4000", "screen")
        assertTrue(retake.contains("fragments: DocumentsCameraSessionFragment"))
        assertTrue(retake.contains("  gallaza_textview_photo_result_question_1_title: Document camera results view details first title back"))
        // The upload count is taken before the final tap, so the +2 check below counts only the
        // uploads triggered by the retaken step and ignores those from the first attempt.
        val uploads = paths().count { it == "storage/store/upload-v4" }
        val out = run("tap gallaza_button_photo_result_next_step", "wait 5000")
        assertEquals(uploads + 2, paths().count { it == "storage/store/upload-v4" })
        assertTrue(out.contains("reply io.p100.utils startIdentification: success {autoIdentificationStatus=\"APPROVED\", manualIdentificationStatus=\"INACTIVE\", autoSuspected=false, manualSuspected=false}"))
    }

    @Test
    fun aProcessingErrorGoesToErrorOrCancelThenTheRedirectUrlThenDart() {
        // With the error token, the last three requests must come in exactly this order: the
        // result fetch, the error report, then the redirect URL.
        val failed = firstSide("results-error-token") + run("wait 5000")
        assertEquals(listOf("identification/get/result", "identification/error", "identification/get/redirect-url"), paths().takeLast(3))
        assertTrue(failed.contains("reply io.p100.utils startIdentification: success {autoIdentificationStatus=\"FAILED\", manualIdentificationStatus=\"INACTIVE\", autoSuspected=false, manualSuspected=false}"))
        // grant is false because the camera permission was already granted by the first run in
        // this same test. The cancel token then ends the session with a cancel request instead of
        // an error.
        firstSide("results-cancel-token", grant = false)
        run("wait 5000")
        // takeLast(3) still isolates this second session's ending, even though the first session's
        // requests remain earlier in the list.
        assertEquals(listOf("identification/get/result", "identification/cancel", "identification/get/redirect-url"), paths().takeLast(3))
    }

    @Test
    fun anInProcessHandlerGetsTheResultsStatusesAfterTheLastStep() {
        val statuses = mutableListOf<String>()
        // The handler is registered on the static GallazaCallbackController. Each status it
        // receives is stored as "<identification status> <processing state class name>".
        GallazaCallbackController.setGallazaCallBackHandlerAfterSDKCloses(object : GallazaInProcessGarveLioHandler {
            override fun onIdentificationStatusReceived(gallazaIdentificationResultStatus: GallazaIdentificationResultStatus) {
                statuses += "${gallazaIdentificationResultStatus.gallazaIdentificationStatus} " +
                    gallazaIdentificationResultStatus.gallazaProcessingResultState.javaClass.simpleName
            }
            // Returning null from onGallazaFlowFinished adds nothing here; only the status
            // callbacks are checked.
            override fun onGallazaFlowFinished(gallazaFlowSettings: GallazaFlowSettings) = null
            override fun onDestroy() {}
        })
        // The handler is set as a host app sets one; the result then goes to it, not back to Dart.
        val out = firstSide("results-approved-token") + run("wait 10000", "fragments")
        // substringAfter(' ') keeps only the state class names. The handler must therefore see two
        // PROCESSING states before one FINISHED, and nothing more.
        assertEquals(listOf("PROCESSING", "PROCESSING", "FINISHED"), statuses.map { it.substringAfter(' ') })
        assertEquals("APPROVED FINISHED", statuses.last())
        assertTrue(out.contains("fragments: AuthenticationFragment"))
    }

    /**
     * Resets the static handler to null after each test, so the next test's results go back to
     * Dart.
     */
    @After
    fun noCallbackHandler() = GallazaCallbackController.setGallazaCallBackHandlerAfterSDKCloses(null)
}
