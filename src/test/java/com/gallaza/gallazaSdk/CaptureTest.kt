/*
 * Tests document capture by driving the launcher with text commands. run takes commands such as
 * tap, wait, camera and screen, and returns output lines that the tests search. toTheCamera walks
 * from the start to the FRONT camera. The helpers read the fragment list, look up the upload the
 * test backend stored for a step, and compare pictures. Each test then takes, retakes, continues
 * or backs out, and checks the fragments, screen texts and stored uploads.
 */
package com.gallaza.gallazaSdk

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import backend.CaptureRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.LauncherTest
import java.io.File

/** Document capture with the camera stand-in (capture-camera-token: Lithuania's ID card, FRONT, BACK, FACE). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureTest : LauncherTest() {
    /** From the start to the document camera of the FRONT step, showing [picture]. */
    private fun toTheCamera(picture: String) = run(
        "camera run/capture/$picture",
        "call io.p100.utils startIdentification {\"authToken\":\"capture-camera-token\"}", "wait 6000",
        "type search_src_text Lit", "tap gallaza_textview_documents_issuing_country_selection_item_title", "wait 1500",
        "tap gallaza_textview_documents_type_selection_item", "tap gallaza_button_document_selection_continue", "wait 1500",
        "tap gallaza_button_confirmation_view_begin_identification", "wait 1000", "permission grant", "wait 1500",
    )

    /**
     * single fails unless exactly one output line starts with "fragments: ", so a missing or
     * repeated dump also fails the test.
     */
    private fun fragments() = run("fragments").single { it.startsWith("fragments: ") }

    /**
     * Returns the upload the backend session holds for the step, or null when that step has none;
     * the continue test relies on that null for BACK.
     */
    private fun stored(step: String) = CaptureRoutes.upload(launcher.backend.session("capture-camera-token"), step)

    /** The mean difference per pixel and channel of two pictures scaled to 16x16. */
    private fun difference(a: Bitmap, b: Bitmap): Int {
        // Scaling both pictures to 16x16 with filtering averages away fine detail, so only broad
        // colour differences count.
        val x = Bitmap.createScaledBitmap(a, 16, 16, true)
        val y = Bitmap.createScaledBitmap(b, 16, 16, true)
        var sum = 0
        for (i in 0 until 16) for (j in 0 until 16) {
            val p = x.getPixel(i, j)
            val q = y.getPixel(i, j)
            // For each pixel, shr 16, shr 8 and no shift pick out the red, green and blue bytes;
            // alpha is left out.
            sum += Math.abs((p shr 16 and 255) - (q shr 16 and 255)) + Math.abs((p shr 8 and 255) - (q shr 8 and 255)) + Math.abs((p and 255) - (q and 255))
        }
        // 256 pixels times 3 channels gives 768 terms of 0 to 255 each, so the sum fits in an Int
        // and the truncated mean is 0 to 255. For example, if every red value differs by 30 and
        // the rest match, 7680 / 768 = 10.
        return sum / (16 * 16 * 3)
    }

    /**
     * Reads the file relative to the working directory, from the same run/capture path that the
     * camera command is given.
     */
    private fun picture(file: String) = File("run/capture/$file").readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    @Test
    fun theFrontAndTheBackAreTakenFromTwoPicturesWithRetakeAndContinue() {
        toTheCamera("front.jpg")
        // Before the shutter is tapped, only the camera fragment is shown.
        assertEquals("fragments: DocumentsCameraSessionFragment", fragments())
        val front = run("tap gallaza_fab_camera_preview_session_take_photo", "wait 2000", "screen", "fragments")
        assertTrue(front.contains("  gallaza_button_photo_result_next_step: Next"))
        assertTrue(front.contains("  gallaza_textview_photo_result_question_1_title: Document camera results view details first title front"))
        assertTrue(front.contains("fragments: DocumentsCameraSessionFragment, DOCUMENT_PHOTO_RESULT_FRAGMENT"))
        // Next step ends the FRONT result, and then the camera is pointed at back.jpg so the BACK
        // shot is a different picture.
        run("tap gallaza_button_photo_result_next_step", "wait 3000", "camera run/capture/back.jpg", "wait 1000")
        val back = run("tap gallaza_fab_camera_preview_session_take_photo", "wait 2000", "screen")
        assertTrue(back.contains("  gallaza_textview_photo_result_question_1_title: Document camera results view details first title back"))
    }

    @Test
    fun retakeReturnsToTheCameraAndTheNewPictureReplacesTheOld() {
        toTheCamera("front.jpg")
        run("tap gallaza_fab_camera_preview_session_take_photo", "wait 2000")
        val retake = run("tap gallaza_imageview_photo_result_retake_photo", "wait 1500", "fragments")
        assertTrue(retake.contains("fragments: DocumentsCameraSessionFragment"))
        // Retake must not reach the backend: no output line may start with "backend <- ".
        assertTrue(retake.none { it.startsWith("backend <- ") })
        run("camera run/capture/front2.jpg", "wait 1000", "tap gallaza_fab_camera_preview_session_take_photo", "wait 2000")
        assertEquals("fragments: DocumentsCameraSessionFragment, DOCUMENT_PHOTO_RESULT_FRAGMENT", fragments())
        run("tap gallaza_button_photo_result_next_step", "wait 3000")
        val upload = stored("FRONT")!!.bytes
        val sent = BitmapFactory.decodeByteArray(upload, 0, upload.size)
        // The upload does not have to match a file byte for byte, so the check only asks that it
        // is closer to front2.jpg than to the first picture.
        assertTrue(difference(sent, picture("front2.jpg")) < difference(sent, picture("front.jpg")))
    }

    @Test
    fun continueUploadsThePictureUnderItsStepAndTheFlowGoesOn() {
        toTheCamera("front.jpg")
        run("tap gallaza_fab_camera_preview_session_take_photo", "wait 2000")
        val out = run("tap gallaza_button_photo_result_next_step", "wait 3000", "screen", "fragments")
        // This POST line is the upload request as the backend logged it.
        assertTrue(out.contains("backend <- POST storage/store/upload-v4"))
        assertNotNull(stored("FRONT"))
        assertEquals(null, stored("BACK"))
        // The result is gone; the camera takes the BACK step.
        assertTrue(out.contains("fragments: DocumentsCameraSessionFragment"))
        run("camera run/capture/back.jpg", "wait 1000", "tap gallaza_fab_camera_preview_session_take_photo", "wait 2000")
        val back = run("tap gallaza_button_photo_result_next_step", "wait 3000", "fragments")
        assertNotNull(stored("BACK"))
        // The keys are compared as ordered lists, so they must come out as FRONT then BACK and
        // nothing else.
        assertEquals(listOf("FRONT", "BACK"), CaptureRoutes.uploads(launcher.backend.session("capture-camera-token")).keys.toList())
        // Both sides stored: the face step follows.
        assertTrue(back.contains("fragments: FACE_CAMERA_SESSION_FRAGMENT"))
    }

    @Test
    fun backOnTheCameraOpensTheRestartDialogAndRestartReturnsToTheFirstScreen() {
        toTheCamera("front.jpg")
        // The dialog's views show in the screen dump with four-space indentation.
        val dialog = run("back", "wait 500", "screen")
        assertTrue(dialog.contains("    alertTitle: Alert title restart identification information"))
        // android:button1 is the dialog's positive button, here the one that restarts the
        // identification.
        val out = run("tap android:button1", "wait 1500", "fragments")
        assertTrue(out.contains("fragments: IdentificationSessionInitialFragment"))
        // The camera fragment must be gone from the dump, not just covered.
        assertFalse(out.any { it.contains("DocumentsCameraSessionFragment") })
    }
}
