package com.gallaza.gallazaSdk

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.LauncherTest

/** The NFC screens through the launcher, against the backend stand-in (nfc-token: a partner that requires NFC). */
@RunWith(RobolectricTestRunner::class)
class NfcTest : LauncherTest() {
    @Test
    fun nfcRequiredShowsTheSupportAddressWithoutNfcAndTheSettingsWhenItIsOff() {
        val start = arrayOf("call io.p100.utils startIdentification {\"authToken\":\"nfc-token\"}", "wait 1500", "screen")
        // No NFC: the partner's support address; the button ends the identification.
        val none = run("nfc none", *start, "tap gallaza_button_nfc_required_go_to_settings")
        assertTrue(none.any { it.startsWith("  gallaza_textview_nfc_required_common_information_description:") && it.endsWith("help@nfc-partner.example") })
        assertTrue(none.any { it.startsWith("reply io.p100.utils startIdentification: success {autoIdentificationStatus=\"UNVERIFIED\"") })
        // NFC off: the button opens the NFC settings; back with NFC on, the flow goes on.
        val off = run("nfc off", "install com.android.settings android.settings.NFC_SETTINGS", *start,
            "tap gallaza_button_nfc_required_go_to_settings", "pause", "nfc on", "resume", "wait 1000", "screen")
        assertTrue(off.contains("outside activity started: android.settings.NFC_SETTINGS   null"))
        assertTrue(off.contains("  gallaza_button_issuing_country_selection_predefined_country_start_identification: Start"))
    }
}
