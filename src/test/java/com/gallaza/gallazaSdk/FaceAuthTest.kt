/*
 * These tests cover face authentication, started by the startFaceAuthentication call with a token.
 * They check the activity that opens, the backend requests sent, and the status the caller gets
 * back, both when the user confirms the exit dialog and when the token is unknown.
 */
package com.gallaza.gallazaSdk

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.LauncherTest

/** Face authentication (the SDK's second launch from Dart), run from the launcher entry against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FaceAuthTest : LauncherTest() {
    /**
     * The launch commands as an array, so callers can spread them into run and append more
     * commands.
     */
    private fun faceAuthentication(token: String) =
        arrayOf("call io.p100.utils startFaceAuthentication {\"authToken\":\"$token\"}", "wait 1500")

    @Test
    fun theSplashGivesWayToTheOnboarding() {
        // The splash calls device-info and token-info and then shows the onboarding's begin
        // button.
        val out = run(*faceAuthentication("face-auth-token"), "screen")
        assertTrue(out.contains("activity started: com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity"))
        assertTrue(out.contains("backend <- POST liveliness/device-info"))
        assertTrue(out.contains("backend <- POST facial-authentication/token-info"))
        assertTrue(out.any { it.startsWith("  gallaza_button_onboarding_view_begin_identification: ") })
    }

    @Test
    fun confirmingTheExitDialogCancelsAtTheBackendAndAnswersExit() {
        // Back on the onboarding opens the exit dialog instead of closing the activity.
        val dialog = run(*faceAuthentication("face-auth-token"), "back", "screen")
        assertTrue(dialog.contains("  dialog:"))
        // android:button1 is the dialog's positive button.
        val out = run("tap android:button1", "wait 1000")
        assertTrue(out.contains("backend <- POST liveliness/authenticate/cancel"))
        // The session keeps a cancellation record once the cancel request arrives.
        assertTrue(launcher.backend.session("face-auth-token").cancellation() != null)
        assertTrue(out.contains("reply io.p100.utils startFaceAuthentication: success {faceAuthenticationStatus=\"EXIT\"}"))
    }

    @Test
    fun anUnknownTokenIsReportedAndAnswersFailed() {
        // The extra wait gives the error report time to be sent and the reply time to arrive.
        val out = run(*faceAuthentication("face-auth-unknown-token"), "wait 1500")
        assertTrue(out.contains("backend <- POST liveliness/authenticate/error"))
        assertTrue(out.contains("reply io.p100.utils startFaceAuthentication: success {faceAuthenticationStatus=\"FAILED\"}"))
    }
}
