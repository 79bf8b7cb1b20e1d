/*
 * These tests check how the SDK handles a refused liveness licence. The identification test counts
 * the licence requests and then checks the error report and the FAILED reply. The face
 * authentication test sees the liveness error dialog, confirms it and then checks the error report
 * and the FAILED reply.
 */
package com.gallaza.gallazaSdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.LauncherTest

/** The liveness library's refused licence (its stand-in and the backend's licence both refuse), from the launcher entry. */
@RunWith(RobolectricTestRunner::class)
class LivenessTest : LauncherTest() {
    @Test
    fun aLivenessPartnersIdentificationEndsFailedOnTheRefusedLicence() {
        // face-liveness-token belongs to a partner whose identification needs liveness.
        val out = run("call io.p100.utils startIdentification {\"authToken\":\"face-liveness-token\"}", "wait 3000")
        val paths = launcher.backend.requests().map { "${it.method} ${it.path}" }
        // The licence is requested exactly twice before the error.
        assertEquals(2, paths.count { it == "GET liveliness/license/mobile" })
        // The error is reported only after the licence request.
        assertTrue(paths.indexOf("POST identification/error") > paths.indexOf("GET liveliness/license/mobile"))
        // Both statuses are in the reply: the automatic one failed and the manual one inactive,
        // with no suspicion flags.
        assertTrue(out.contains("reply io.p100.utils startIdentification: success {autoIdentificationStatus=\"FAILED\", manualIdentificationStatus=\"INACTIVE\", autoSuspected=false, manualSuspected=false}"))
    }

    @Test
    fun activeLivenessFaceAuthenticationShowsTheLivenessErrorThenAnswersFailed() {
        // The longer first wait covers the licence fetch before the onboarding's begin button is
        // tapped.
        val dialog = run(
            "call io.p100.utils startFaceAuthentication {\"authToken\":\"liveness-face-auth-token\"}", "wait 5000",
            "tap gallaza_button_onboarding_view_begin_identification", "wait 2000", "screen",
        )
        assertTrue(dialog.contains("backend <- GET liveliness/license/mobile"))
        assertTrue(dialog.contains("backend <- POST liveliness/session-token/v3"))
        // The refused licence surfaces as the default liveness error alert.
        assertTrue(dialog.contains("    alertTitle: Alert title liveness default error"))
        // The positive button is confirmed three times, with waits between taps, before the error
        // is reported and the reply arrives.
        val out = run("tap android:button1", "wait 2000", "tap android:button1", "wait 2000", "tap android:button1", "wait 2000")
        assertTrue(out.contains("backend <- POST liveliness/authenticate/error"))
        assertTrue(out.contains("reply io.p100.utils startFaceAuthentication: success {faceAuthenticationStatus=\"FAILED\"}"))
    }
}
