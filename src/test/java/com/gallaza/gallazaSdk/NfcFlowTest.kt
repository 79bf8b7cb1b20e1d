package com.gallaza.gallazaSdk

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import io.p100.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.LauncherTest

/**
 * The NFC reading, its timeout and the eID (digital ID) session, from the start command through country and
 * document selection (nfc-read-token: a passport with NFC then FACE; nfc-eid-token: a passport with EID;
 * nfc-secure-token: a secure partner's optional NFC, the one step).
 */
@RunWith(RobolectricTestRunner::class)
class NfcFlowTest : LauncherTest() {
    /** From the start command to the document's first step (the partner skips the onboarding). */
    private fun begin(token: String) = run(
        "call io.p100.utils startIdentification {\"authToken\":\"$token\"}", "wait 1500",
        "tap gallaza_button_issuing_country_selection_predefined_country_start_identification", "wait 1500",
        "tap gallaza_textview_documents_type_selection_item", "tap gallaza_button_document_selection_continue", "wait 1500",
        "tap gallaza_button_confirmation_view_begin_identification",
    )

    @Test
    fun nfcReadingGetsTheKeyThenATagEndsInNotIntegrated() {
        begin("nfc-read-token")
        // nfc/init answers PROCESSING first, then the key (asked again after 3 s); the countdown starts.
        val key = run("wait 5500", "screen")
        assertEquals(2, launcher.backend.requests().count { it.path == "nfc/init" })
        assertTrue(key.contains("  gallaza_textview_nfc_reading_information_title: Nfc reading view information key received"))
        // The chip reading is not integrated in this build: the SDK ends with that error (nothing goes to nfc/failed).
        val read = run("nfc tag", "wait 2000")
        assertTrue(read.contains("reply io.p100.utils startIdentification: success {autoIdentificationStatus=\"UNVERIFIED\", manualIdentificationStatus=\"INACTIVE\", autoSuspected=false, manualSuspected=false}"))
        assertTrue(launcher.backend.requests().none { it.path == "nfc/failed" })
    }

    @Test
    fun aTagThatIsNotIsoDepIsReportedToNfcFailedAndTheFlowGoesOn() {
        begin("nfc-read-token")
        val out = run("wait 5500", "nfc tag nfca", "wait 500", "screen", "wait 3000", "fragments")
        assertTrue(out.contains("backend <- POST nfc/failed"))
        assertTrue(out.contains("  gallaza_textview_nfc_reading_information_title: Nfc reading view information reading error"))
        assertTrue(out.contains("fragments: FACE_CAMERA_SESSION_FRAGMENT"))
    }

    @Test
    fun afterTheCountdownTheTimeoutScreenShowsAndContinueMovesOn() {
        begin("nfc-read-token")
        val timeout = run("wait 66000", "screen")
        assertTrue(timeout.contains("backend <- POST nfc/failed"))
        assertTrue(timeout.contains("  gallaza_button_nfc_reading_time_out_continue: Continue"))
        val next = run("tap gallaza_button_nfc_reading_time_out_continue", "wait 2000", "fragments")
        assertTrue(next.contains("fragments: FACE_CAMERA_SESSION_FRAGMENT"))
    }

    @Test
    fun eidSessionShowsTheSessionUrlAsQrCodeAndContinueOpensTheCustomTab() {
        run("install com.android.chrome android.intent.action.VIEW:https")
        begin("nfc-eid-token")
        run("wait 1000")
        val url = "https://eid.partner.example/authorize?session=3fda4ea6-3fdf-3f36-ab79-e2babfbc34e6&locale=en&mobileApp=true"
        val qr = (launcher.top.findViewById<ImageView>(R.id.gallaza_imageview_eid_qr_code).drawable as BitmapDrawable).bitmap
        assertEquals(url, decode(qr))
        val out = run("tap gallaza_button_eid_session")
        assertTrue(out.any { it.startsWith("outside activity started: android.intent.action.VIEW $url ") && "customtabs" in it })
    }

    @Test
    fun theEidSessionsLanguageButtonOpensTheLanguageSelectionAndBackGoesOnWithTheSession() {
        begin("nfc-eid-token")
        val languages = run("tap gallaza_imageview_language_selection_button", "wait 500", "fragments")
        assertTrue(languages.contains("fragments: EIDSessionFragment, LanguageSelectionFragment"))
        // Back on the session, its next status check (the stand-in's success) ends the step.
        val back = run("back", "wait 500", "fragments")
        assertTrue(back.contains("backend <- POST identification/start-process"))
        assertTrue(back.none { "LanguageSelectionFragment" in it })
        assertTrue(launcher.backend.requests().none { it.path == "identification/error" })
    }

    @Test
    fun digitalIdPollsTheStandInsStatusUntilItsSuccessEndsTheStepAndTheProcessingStarts() {
        begin("nfc-eid-token")
        // The session is created, its status polled every 3 s; the second check reports success, which ends the eID
        // step: the processing starts and the results screen lists the step (no error report, the SDK stays open).
        val out = run("wait 8000", "screen")
        val paths = launcher.backend.requests().map { "${it.method} ${it.path}" }
        assertTrue(paths.contains("POST identification/identifications/nfc-eid-scan-0001/digital-id/"))
        assertEquals(2, paths.count { it == "POST identification/identifications/nfc-eid-scan-0001/digital-id/status/" })
        assertTrue(paths.indexOf("POST identification/start-process") > paths.lastIndexOf("POST identification/identifications/nfc-eid-scan-0001/digital-id/status/"))
        assertTrue(out.contains("backend <- POST identification/start-process"))
        assertTrue(out.contains("  gallaza_textview_identification_results_item_step_title: EID"))
        assertTrue(launcher.backend.requests().none { it.path == "identification/error" })
    }

    /** The QR code is drawn without a quiet zone: read as a pure barcode. */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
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
