package com.gallaza.gallazaSdk

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.LauncherTest

/** Document auto-capture and the angle check on the document camera, with the camera stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoCaptureTest : LauncherTest() {
    /** From the start to the FRONT step's document camera, showing the straight picture of the document. */
    private fun toTheCamera(token: String) = run(
        "camera run/capture/front.jpg", "call io.p100.utils startIdentification {\"authToken\":\"$token\"}", "wait 3000",
        "type search_src_text Lit", "tap gallaza_textview_documents_issuing_country_selection_item_title", "wait 1500",
        "tap gallaza_textview_documents_type_selection_item", "tap gallaza_button_document_selection_continue", "wait 1500",
        "tap gallaza_button_confirmation_view_begin_identification", "wait 1000", "permission grant", "wait 2000", "screen",
    )

    private val instructions = "  gallaza_textview_camera_session_instructions_information_description: "

    @Test
    fun withoutTheRecognitionEngineAutoCaptureFallsBackToTheShutter() {
        val camera = toTheCamera("auto-capture-token")
        // The engine's bundle is fetched for the chosen country; the engine does not start (no key, no engine).
        assertTrue(camera.contains("backend <- POST smartengines/template-mobile/LTU/V26"))
        assertTrue(camera.contains("backend <- GET smartengines/bundle/LTU"))
        assertTrue(camera.contains(instructions + "Document camera preview session view information description"))
        val out = run("tap gallaza_fab_camera_preview_session_take_photo", "wait 2000", "fragments")
        assertTrue(out.contains("fragments: DocumentsCameraSessionFragment, DOCUMENT_PHOTO_RESULT_FRAGMENT"))
    }

    @Test
    fun theAngleCheckAsksForEachModelThenTheShutterTakesThePicture() {
        assertTrue(toTheCamera("auto-angle-token").contains(instructions + "Document angle detection start button description"))
        val check = run("tap gallaza_fab_camera_preview_session_take_photo", "wait 2000", "screen", "fragments")
        assertTrue(check.contains(instructions + "Document angle detection position models description"))
        assertTrue(check.contains("fragments: DocumentsCameraSessionFragment"))
        // BOTTOM_LEFT times out (the picture faces the camera); CENTER matches; the check ends at CAPTURE.
        assertTrue(run("wait 11000", "screen").contains(instructions + "Document camera preview session view information description"))
        val out = run("tap gallaza_fab_camera_preview_session_take_photo", "wait 2000", "fragments")
        assertTrue(out.contains("fragments: DocumentsCameraSessionFragment, DOCUMENT_PHOTO_RESULT_FRAGMENT"))
    }
}
