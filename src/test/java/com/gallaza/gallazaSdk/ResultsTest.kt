/*
 * Covers the manual-review endings reached straight from the Dart start call: approved, suspected
 * and denied. Each token makes the backend report steps already uploaded, so the flow opens on the
 * waiting or alert screens. The tests read screen dumps and the backend's request log. They use
 * untilContinueUnlocks to step the main looper's clock until the alert's Continue button becomes
 * enabled.
 */
package com.gallaza.gallazaSdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.LauncherTest

/** Processing and results, run from the launcher entry against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ResultsTest : LauncherTest() {
    @Test
    fun aManualReviewWaitsWithItsCountdownPollsUntilApprovedAndAnswersDart() {
        // results-review-token's steps are uploaded and its manual review ends after two answers.
        val waiting = run("call io.p100.utils startIdentification {\"authToken\":\"results-review-token\"}", "wait 2000", "screen")
        // The regex accepts any second from 19:50 to 19:59, which allows for timing slack around
        // the 2-second wait while still proving the countdown started near twenty minutes.
        assertTrue(waiting.any { Regex("  compose: .* time left 19:5\\d").matches(it) })
        // Exactly two result fetches happen by the 2-second mark.
        assertEquals(2, launcher.backend.requests().count { it.path == "identification/get/result" })
        val reviewed = run("wait 31000", "screen")
        // The 31-second wait adds exactly one more fetch (2 → 3), so polling continues at a spaced
        // interval rather than continuously.
        assertEquals(3, launcher.backend.requests().count { it.path == "identification/get/result" })
        assertTrue(reviewed.contains("  dialog:"))
        // The review alert's Continue stays disabled until its countdown ends, so the tap below
        // only works after this returns.
        untilContinueUnlocks()
        val approved = run("tap gallaza_button_mismatch_tags_found_continue", "wait 1500", "screen")
        assertTrue(approved.contains("  gallaza_button_manual_reviewing_status_approved_continue: Continue"))
        val out = run("tap gallaza_button_manual_reviewing_status_approved_continue", "wait 1000")
        assertTrue(out.any { it.startsWith("activity finished: com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity result 14583 {GALLAZA_IDENTIFICATION_RESULT=") })
        assertTrue(out.contains("reply io.p100.utils startIdentification: success {autoIdentificationStatus=\"UNVERIFIED\", manualIdentificationStatus=\"APPROVED\", autoSuspected=false, manualSuspected=false}"))
    }

    @Test
    fun aSuspectedReviewShowsTheServersMessageUnlocksContinueAfterItsCountdownThenTheSuspectedScreen() {
        // results-suspected-token's manual review ends SUSPECTED, with the server's message and a mismatch tag.
        val alert = run("call io.p100.utils startIdentification {\"authToken\":\"results-suspected-token\"}", "wait 100", "screen")
        assertTrue(alert.any { it.startsWith("    gallaza_textview_dialog_mismatch_tags_found_description: The photo on the document does not match the face.") })
        assertTrue(alert.contains("    tag_title: Face does not match the document"))
        // Right after opening, the disabled button's label carries the seconds left, here 3.
        assertTrue(alert.contains("    gallaza_button_mismatch_tags_found_continue: Identification results mismatch dialog continue disabled button (3)"))
        // The countdown shows each second left until Continue unlocks.
        val ticks = untilContinueUnlocks()
        // The collected screens must also contain the labels for 2 and 1, so the countdown steps
        // one second at a time.
        listOf(2, 1).forEach { assertTrue(ticks.contains("    gallaza_button_mismatch_tags_found_continue: Identification results mismatch dialog continue disabled button ($it)")) }
        val suspected = run("tap gallaza_button_mismatch_tags_found_continue", "wait 1500", "screen")
        assertTrue(suspected.contains("  compose: Identification suspected view title"))
        // Pressing back from the suspected screen ends the flow. Dart is then told the manual
        // review failed, with manualSuspected=true.
        val out = run("back", "wait 1000")
        assertTrue(out.contains("reply io.p100.utils startIdentification: success {autoIdentificationStatus=\"UNVERIFIED\", manualIdentificationStatus=\"FAILED\", autoSuspected=false, manualSuspected=true}"))
    }

    @Test
    fun aDeniedReviewShowsTheFailedScreenAndAnswersDart() {
        // results-denied-token's manual review ends DENIED at the waiting screen's first poll.
        run("call io.p100.utils startIdentification {\"authToken\":\"results-denied-token\"}", "wait 2000")
        // For this token the alert's countdown must also finish before its Continue leads on to
        // the failed screen.
        untilContinueUnlocks()
        val failed = run("tap gallaza_button_mismatch_tags_found_continue", "wait 1500", "screen")
        assertTrue(failed.contains("  gallaza_button_manual_reviewing_status_failed_continue: Continue"))
        val out = run("tap gallaza_button_manual_reviewing_status_failed_continue", "wait 1000")
        assertTrue(out.contains("reply io.p100.utils startIdentification: success {autoIdentificationStatus=\"UNVERIFIED\", manualIdentificationStatus=\"FAILED\", autoSuspected=false, manualSuspected=false}"))
    }

    /** The screens shown until the review alert's Continue unlocks; its countdown runs on the main looper's clock, which `wait` advances by steps. */
    private fun untilContinueUnlocks(): List<String> {
        val continueButton = "    gallaza_button_mismatch_tags_found_continue: Identification results mismatch dialog continue button"
        val screens = mutableListOf<String>()
        // Runs up to 100 rounds of 100 ms, about 10 seconds of looper time. Once the enabled label
        // appears the guard skips further runs, so the returned screens end at the unlock.
        repeat(100) { if (continueButton !in screens) screens += run("wait 100", "screen") }
        // Fails the calling test if Continue never unlocked within those rounds.
        assertTrue(screens.contains(continueButton))
        return screens
    }
}
