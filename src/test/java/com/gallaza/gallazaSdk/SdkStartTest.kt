/*
 * Covers the SDK's launch from the Dart io.p100.utils channel: the first requests and screen, an
 * unknown token's failed result, cancelling from the close dialog, and accepting the privacy
 * policy. Each test calls identification to start the flow. It then checks the launcher's output
 * lines and the backend's recorded requests or per-token session state.
 */
package com.gallaza.gallazaSdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.LauncherTest
import java.io.File

/** The SDK's launch from Dart (io.p100.utils), run from the launcher entry against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SdkStartTest : LauncherTest() {
    private fun identification(token: String) =
        arrayOf("call io.p100.utils startIdentification {\"authToken\":\"$token\"}", "wait 1500")

    @Test
    fun identificationOpensTheSplashThenThePartnersFirstScreen() {
        // The screenshot file is deleted first, so the length check at the end proves this run
        // wrote it.
        val shot = File("target/sdk-first-screen-test.png").apply { delete() }
        val out = run(*identification("demo-token"), "screen", "shot ${shot.path}")
        assertEquals("activity started: com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity", out.first())
        // Result polling is filtered out because how many times it runs depends on timing. The
        // three startup requests must come in this exact order.
        assertEquals(
            listOf("POST partner/info", "GET identification/list/country", "GET other/geoip-country"),
            launcher.backend.requests().map { "${it.method} ${it.path}" }.filter { it != "POST identification/get/result" },
        )
        // demo-token's partner asks for the privacy policy first.
        assertTrue(out.contains("  gallaza_textview_common_information_title: Privacy policy"))
        assertTrue(shot.length() > 0)
    }

    @Test
    fun anUnknownTokenEndsWithTheFailedResultForDart() {
        // An unknown token finishes the SDK activity with its result and answers Dart with
        // autoIdentificationStatus FAILED.
        val out = run(*identification("unknown-token"))
        assertTrue(out.any { it.startsWith("activity finished: com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity result 14583") })
        assertTrue(out.contains("reply io.p100.utils startIdentification: success {autoIdentificationStatus=\"FAILED\", manualIdentificationStatus=\"INACTIVE\", autoSuspected=false, manualSuspected=false}"))
    }

    @Test
    fun leavingFromTheFirstScreenCancelsAtTheBackendAndAnswersDart() {
        // A partner that redirects at once: the close dialog's confirm cancels (demo-token's partner gets additional
        // support instead, NavigationTest).
        val dialog = run(*identification("nav-redirect-token"), "back", "screen")
        assertTrue(dialog.contains("  dialog:"))
        // android:button1 is the platform's positive-button id, which is the close dialog's
        // confirm.
        val out = run("tap android:button1", "wait 1000")
        assertTrue(out.contains("reply io.p100.utils startIdentification: success {autoIdentificationStatus=\"UNVERIFIED\", manualIdentificationStatus=\"INACTIVE\", autoSuspected=false, manualSuspected=false}"))
        assertTrue(out.contains("backend <- POST identification/cancel"))
        // Besides the logged POST, the backend's session for this token must record a
        // cancellation.
        assertTrue(launcher.backend.session("nav-redirect-token").cancellation() != null)
    }

    @Test
    fun agreeingToThePrivacyPolicySendsTheSessionsTokenAndGoesOn() {
        run(*identification("demo-token"))
        val out = run("tap gallaza_button_privacy_policy_agree", "wait 1000", "screen")
        assertTrue(out.contains("backend <- POST identification/submit-privacy-policy"))
        // The backend must mark the policy as accepted on this token's session, not merely receive
        // the request.
        assertTrue(launcher.backend.session("demo-token").privacyPolicyAccepted())
        // demo-token's partner asks for phone verification next.
        assertTrue(out.contains("  gallaza_button_sms_verification_continue: Continue"))
    }
}
