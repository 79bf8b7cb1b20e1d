/*
 * This test walks gallery upload inside an identification, from the camera screen. A non-image
 * file picked for an image step is refused with an alert and never uploaded. A JPEG is cropped and
 * sent by the upload-v4 route, and a PDF for the additional step is sent unchanged by the pdf-v2
 * route. The steps depend on one another, since each upload moves the camera on to the next
 * capture step of gallery-token's ID card.
 */
package com.gallaza.gallazaSdk

import backend.CaptureRoutes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.LauncherTest
import java.io.File

/** Upload from the gallery, run from the launcher entry against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryUploadTest : LauncherTest() {
    /**
     * The installed gallery app answers GET_CONTENT for images and PDFs; "result" commands then
     * deliver the picked file to the given request code with result -1, Android's RESULT_OK.
     */
    @Test
    fun aNonImageIsRefusedAJpegIsCroppedAndUploadedAndAPdfGoesByThePdfRoute() {
        // gallery-token: Lithuania's ID card with FRONT and an additional step (UTILITY_BILL) that takes PDFs only.
        run(
            "camera run/capture/front.jpg", "call io.p100.utils startIdentification {\"authToken\":\"gallery-token\"}", "wait 3000",
            "type search_src_text Lit", "tap gallaza_textview_documents_issuing_country_selection_item_title", "wait 1500",
            "tap gallaza_button_confirmation_view_begin_identification", "wait 1000", "permission grant", "wait 1500",
            "install com.example.gallery android.intent.action.GET_CONTENT:image/*,application/pdf",
        )
        // A file that is not an image: its alert, whose OK leaves the camera on screen.
        val refused = run(
            "tap gallaza_imageview_camera_preview_session_upload_photo", "wait 500",
            "result 103 -1 {\"data\":\"content://start.picked/run/gallery/bill.pdf\"}", "wait 1000", "screen",
            "tap android:button1", "wait 1000", "fragments",
        )
        // The image step rejects the PDF by its MIME type.
        assertTrue(refused.contains("    alertTitle: Upload results view incorrect mime type alert"))
        // Only the camera fragment remains and no get-providers request was made, so the refused
        // file never reached the backend.
        assertTrue(refused.contains("fragments: DocumentsCameraSessionFragment") && refused.none { it.contains("get-providers") })
        run(
            "tap gallaza_imageview_camera_preview_session_upload_photo", "wait 500",
            "result 103 -1 {\"data\":\"content://start.picked/run/capture/front2.jpg\"}", "wait 2000",
        )
        val cropped = run("tap gallaza_button_upload_continue", "wait 3000", "fragments")
        // Continue on the crop screen adds the photo result fragment on top of the camera and
        // upload fragments.
        assertTrue(cropped.contains("fragments: DocumentsCameraSessionFragment, UploadPhotoFragment, DOCUMENT_PHOTO_RESULT_FRAGMENT"))
        val uploaded = run("tap gallaza_button_photo_result_next_step", "wait 3000", "fragments")
        // Next sends the cropped JPEG by the image route.
        assertTrue(uploaded.contains("backend <- POST storage/store/upload-v4"))
        // After the upload the result and upload fragments are gone, and the camera is ready for
        // the next step.
        assertTrue(uploaded.contains("fragments: DocumentsCameraSessionFragment"))
        val session = launcher.backend.session("gallery-token")
        // The backend records which route each step's upload came through.
        assertEquals("upload-v4", CaptureRoutes.upload(session, "FRONT").route)
        // The additional step's upload button opens the document picker (request 104); the PDF's result shows its name.
        val pdf = run(
            "tap gallaza_imageview_camera_preview_session_upload_photo", "wait 500",
            "result 104 -1 {\"data\":\"content://start.picked/run/gallery/bill.pdf\"}", "wait 2000", "screen",
        )
        // The additional step opens the system content picker directly with request 104.
        assertTrue(pdf.contains("outside activity started for result 104: android.intent.action.GET_CONTENT   null"))
        // A PDF result shows its file name instead of a picture.
        assertTrue(pdf.contains("  gallaza_document_photo_result_title: bill.pdf"))
        assertTrue(run("tap gallaza_button_photo_result_next_step", "wait 3000").contains("backend <- POST storage/store/pdf-v2"))
        // The stored bytes equal the picked file's bytes, so the PDF is uploaded unchanged.
        assertArrayEquals(File("run/gallery/bill.pdf").readBytes(), CaptureRoutes.upload(session, "UTILITY_BILL").bytes)
    }
}
