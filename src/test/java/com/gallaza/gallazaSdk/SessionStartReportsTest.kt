package com.gallaza.gallazaSdk

import android.os.Build
import com.gallaza.gallazaSdk.api.versioning.SdkVersionManager
import com.gallaza.gallazaSdk.core.domain.utils.DeviceType
import com.gallaza.gallazaSdk.core.domain.utils.toGallazaDeviceTypeEnum
import com.jalvolia.sdk.JalvoLiaSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.LauncherTest

/** The session's start from the start command: the SDK version and platform reports reach the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SessionStartReportsTest : LauncherTest() {
    @Test
    fun startingFromThePredefinedCountryScreenSendsThePlatformAndSdkVersionReports() {
        // one-country-token's partner asks for no privacy policy and no phone verification and offers one country:
        // after the splash the predefined-country screen shows, and its start button starts the session.
        val first = run("call io.p100.utils startIdentification {\"authToken\":\"one-country-token\"}", "wait 1500", "screen")
        assertTrue(first.contains("  gallaza_button_issuing_country_selection_predefined_country_start_identification: Start"))
        run("tap gallaza_button_issuing_country_selection_predefined_country_start_identification", "wait 1000")

        val sent = launcher.backend.requests().map { "${it.method} ${it.path}" }
        assertEquals(
            listOf("POST token/start-session", "POST identification/set/platform", "POST identification/set-sdk-versions"),
            sent.filter { it.startsWith("POST token/") || it.startsWith("POST identification/set") },
        )
        val session = launcher.backend.session("one-country-token")
        assertTrue(session.started())
        assertEquals(DeviceType.toGallazaDeviceTypeEnum().name, session.platform())
        val versions = session.sdkVersions()
        assertEquals(SdkVersionManager.getVersionAndFlavor(), versions.getString("sdkVersion"))
        assertEquals("Android ${Build.VERSION.RELEASE}, ${Build.MANUFACTURER} ${Build.MODEL}", versions.getString("device"))
        assertEquals("JalvoLia: ${JalvoLiaSDK.version()} IDLive: 2.2.0", versions.getString("livenessVersion"))
    }
}
