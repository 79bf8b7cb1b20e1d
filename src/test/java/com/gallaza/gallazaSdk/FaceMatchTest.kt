/*
 * These tests check that face authentication compares the quick-face camera's picture with the
 * token's reference face. The faceAuthentication helper starts the flow, loads a picture file into
 * the camera and taps the onboarding's continue, with optional permission commands spread in.
 * sendAndContinue then sends the photo and leaves the results screen. The caller's reply carries
 * SUCCESS when the faces match and FAILED when they do not.
 */
package com.gallaza.gallazaSdk

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.LauncherTest

/** Face matching in face authentication: the quick-face camera's picture against the token's reference face. */
@RunWith(RobolectricTestRunner::class)
class FaceMatchTest : LauncherTest() {
    /** Face authentication with [token], the camera showing [picture]: its onboarding's Continue ([grant]: the camera permission). */
    private fun faceAuthentication(token: String, picture: String, vararg grant: String) = arrayOf(
        "call io.p100.utils startFaceAuthentication {\"authToken\":\"$token\"}", "wait 1500", "camera $picture",
        "tap gallaza_button_onboarding_view_begin_identification", *grant, "wait 3000",
    )

    /** The camera's photo sent, the results screen shown, its Continue. */
    private val sendAndContinue = arrayOf(
        "tap gallaza_button_photo_result_next_step", "wait 3000", "screen", "tap gallaza_button_face_authentication_results_continue", "wait 1000",
    )

    /**
     * Runs both cases in one test, one after the other, in a single launcher.
     */
    @Test
    fun aMatchingFaceSucceedsAndAnOtherFaceFails() {
        // Only this first launch passes "permission grant"; for the second launch the grant vararg
        // is empty.
        val match = run(*faceAuthentication("fauth-match-token", "run/faceauth/selfie.png", "permission grant"), *sendAndContinue)
        // The first argument is the whole output joined into one string, shown if the assertion
        // fails.
        assertTrue(match.joinToString("\n"), match.contains("backend <- POST liveliness/authenticate/face-matching"))
        assertTrue(match.contains("  gallaza_textview_face_authentication_results_common_information_title: Face authentication results success"))
        // The activity finishes with the result code printed here and an extras key holding the
        // face authentication result.
        assertTrue(match.any { it.startsWith("activity finished: com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity result 14584 {GALLAZA_FACE_AUTHENTICATION_RESULT=") })
        assertTrue(match.contains("reply io.p100.utils startFaceAuthentication: success {faceAuthenticationStatus=\"SUCCESS\"}"))
        // Another token whose reference face differs from other-selfie.png, so the match fails.
        val other = run(*faceAuthentication("fauth-other-face-token", "run/faceauth/other-selfie.png"), *sendAndContinue)
        assertTrue(other.joinToString("\n"), other.contains("  gallaza_textview_face_authentication_results_common_information_title: Face authentication results final failed"))
        // A failed match still answers with success at the call level; the failure is carried in
        // faceAuthenticationStatus.
        assertTrue(other.contains("reply io.p100.utils startFaceAuthentication: success {faceAuthenticationStatus=\"FAILED\"}"))
    }
}
