/*
 * Tests the document camera's permission screen and upload from the gallery, driving the launcher
 * with text commands. toTheCamera is spread into run and stops at the permission request. The
 * first test denies the permission, follows the settings button and grants it while the app is
 * paused. The second test grants it and gives the picker one normal JPEG and one oversized JPEG.
 */
package com.gallaza.gallazaSdk

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.LauncherTest

/** The document camera's permission and upload from the gallery, run from the launcher entry against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureUploadTest : LauncherTest() {
    /** country-token: Lithuania, ID card, then the confirmation and the camera's onboarding up to the permission request. */
    private val toTheCamera = arrayOf(
        "camera run/capture/front.jpg",
        "call io.p100.utils startIdentification {\"authToken\":\"country-token\"}", "wait 6000",
        "type search_src_text Lit", "tap gallaza_textview_documents_issuing_country_selection_item_title", "wait 1500",
        "tap gallaza_textview_documents_type_selection_item", "tap gallaza_button_document_selection_continue", "wait 1500",
        "tap gallaza_button_confirmation_view_begin_identification", "wait 3500",
        "tap gallaza_button_onboarding_view_begin_identification", "wait 1500",
    )

    @Test
    fun aDeniedCameraShowsThePermissionScreenWhoseButtonOpensTheAppsSettings() {
        // The walk must end with the runtime request for CAMERA.
        assertTrue(run(*toTheCamera).any { it.startsWith("permission requested: android.permission.CAMERA") })
        val denied = run("permission deny", "wait 1500", "fragments", "screen")
        // After a denial, the permission fragment sits on top of the camera fragment.
        assertTrue(denied.contains("fragments: DocumentsCameraSessionFragment, CameraPermissionFragment"))
        assertTrue(denied.contains("  gallaza_button_camera_permission_view_goto_settings: Settings"))
        // install makes an activity available for the settings action with a package: URI, so
        // tapping the button has somewhere to go.
        val out = run(
            "install com.android.settings android.settings.APPLICATION_DETAILS_SETTINGS:package",
            "tap gallaza_button_camera_permission_view_goto_settings", "wait 500",
        )
        // The logged intent has the app's own package as a package: URI, which points the settings
        // at this app's details.
        assertTrue(out.contains("outside activity started: android.settings.APPLICATION_DETAILS_SETTINGS package:io.p100.app  null"))
        // Granted there, back in the app: the permission screen goes.
        assertTrue(run("pause", "permission grant", "resume", "wait 1500", "fragments").contains("fragments: DocumentsCameraSessionFragment"))
    }

    @Test
    fun aPickedJpegGoesToTheUploadScreenWhileATooLargeOneShowsItsAlert() {
        val big = java.io.File("target/capture-big.jpg")
        // Pads front2.jpg with zero bytes to 10 * 1024 * 1024 + 1 = 10485761 bytes, one byte over
        // 10 MiB, so only its size differs from the accepted picture.
        java.io.File("run/capture/front2.jpg").readBytes().let { big.writeBytes(it + ByteArray(10 * 1024 * 1024 + 1 - it.size)) }
        run(*toTheCamera, "permission grant", "wait 1500", "install com.example.gallery android.intent.action.GET_CONTENT:image/*")
        // result delivers request code 103 with -1, which is Activity.RESULT_OK, and a content URI
        // naming the picked file.
        val picked = run(
            "tap gallaza_imageview_camera_preview_session_upload_photo", "wait 500",
            "result 103 -1 {\"data\":\"content://start.picked/run/capture/front2.jpg\"}", "wait 2000", "fragments", "screen",
        )
        assertTrue(picked.contains("fragments: DocumentsCameraSessionFragment, UploadPhotoFragment"))
        assertTrue(picked.contains("  gallaza_button_upload_continue: Continue"))
        // No camera failure alert while the picker was open.
        assertTrue(picked.none { it.contains("dialog:") })
        // back leaves the upload screen and returns to the camera before the second pick.
        val tooLarge = run(
            "back", "wait 1000",
            "tap gallaza_imageview_camera_preview_session_upload_photo", "wait 500",
            "result 103 -1 {\"data\":\"content://start.picked/${big.path}\"}", "wait 1000", "screen",
        )
        // The oversized file brings up the size alert.
        assertTrue(tooLarge.contains("    alertTitle: Upload results view pdf size alert"))
    }
}
