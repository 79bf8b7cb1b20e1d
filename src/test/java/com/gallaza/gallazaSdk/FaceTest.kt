package com.gallaza.gallazaSdk

import backend.CaptureRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.LauncherTest

/** Face capture in the identification flow, run from the launcher against the backend stand-in and the file camera. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the face detector stand-in reads the camera frames' pixels, as under the start command
class FaceTest : LauncherTest() {
    /** face-token: one country, a passport with the FACE step only; Begin opens the face camera, which gets the camera. */
    private fun faceCamera() = run(
        "call io.p100.utils startIdentification {\"authToken\":\"face-token\"}", "wait 3000",
        "tap gallaza_button_issuing_country_selection_predefined_country_start_identification", "wait 2000",
        "tap gallaza_button_confirmation_view_begin_identification", "wait 1000", "permission grant",
    )

    private val status = "  gallaza_textview_camera_session_instructions_information_description: "

    @Test
    fun theFaceCameraFindsTheFacesInThePictureAndTakesThePhotoOfOne() {
        faceCamera()
        // No face: the general description (with the not-detected alert); two faces: the too-many-faces hint.
        val none = run("camera run/face/no-face.png", "wait 2000", "screen")
        assertTrue(none.joinToString("\n"), none.contains(status + "Face camera preview session description"))
        val two = run("camera run/face/two-faces.png", "wait 2000", "screen")
        assertTrue(two.joinToString("\n"), two.contains(status + "Face camera preview session too many faces description"))
        val one = run("camera run/face/one-face.png", "wait 3000", "screen")
        assertTrue(one.joinToString("\n"), one.contains(status + "Face camera preview session face inside oval description"))
        val taken = run("tap gallaza_fab_camera_preview_session_take_photo", "wait 4000", "fragments")
        assertTrue(taken.joinToString("\n"), taken.contains("fragments: FACE_CAMERA_SESSION_FRAGMENT, FACE_CAMERA_RESULT_FRAGMENT"))
    }

    @Test
    fun continueOnTheFacePhotoUploadsItUnderTheFaceStepAndTheIdentificationIsProcessed() {
        faceCamera()
        // The camera sees no face first, as a user's face is rarely in the oval at once.
        run("camera run/face/no-face.png", "wait 2000", "camera run/face/one-face.png", "wait 3000", "screen", "tap gallaza_fab_camera_preview_session_take_photo", "wait 4000")
        val result = run("screen")
        assertTrue(result.joinToString("\n"), result.contains("  gallaza_button_photo_result_next_step: Next"))
        val out = run("tap gallaza_button_photo_result_next_step", "wait 4000")
        assertTrue(out.joinToString("\n"), out.any { it.startsWith("backend <- POST storage/store/") })
        assertTrue(CaptureRoutes.upload(launcher.backend.session("face-token"), "FACE") != null)
        // All photos are uploaded: the processing starts and its result is polled.
        assertTrue(out.joinToString("\n"), out.contains("backend <- POST identification/start-process"))
        assertTrue(out.joinToString("\n"), out.contains("backend <- POST identification/get/result"))
    }

    @Test
    fun theInstructionsButtonOpensTheVideoDialog() {
        faceCamera()
        val out = run("tap gallaza_imageview_common_open_intructions_dialog", "wait 1500", "screen")
        assertTrue(out.contains("  dialog:"))
        assertEquals(1, out.count { it == "  video playing: raw/gallaza_mobile_instruction_video_face" })
    }
}
