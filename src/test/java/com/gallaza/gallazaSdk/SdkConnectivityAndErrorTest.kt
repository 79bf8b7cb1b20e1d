/*
 * Checks two flow-wide behaviours through the launcher. First, toggling the network shows and
 * hides the lost-connection card. Second, an invalid token ends the flow with a FAILED result
 * without calling the host's logging handler or sending an error request. The logging handler is
 * set on the GallazaController singleton, so @After clears it for later tests.
 */
package com.gallaza.gallazaSdk

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingHandlerUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.LauncherTest

/** The connection cards during the flow, and an SDK error's end, through the launcher. */
@RunWith(RobolectricTestRunner::class)
class SdkConnectivityAndErrorTest : LauncherTest() {
    /**
     * Builds the start call for a token, followed by a 1.5-second wait so the splash and first
     * requests finish before the next command.
     */
    private fun identification(token: String) =
        arrayOf("call io.p100.utils startIdentification {\"authToken\":\"$token\"}", "wait 1500")

    /**
     * Clears the host logger on the singleton after each test, so a logger set here cannot record
     * events from later tests.
     */
    @After
    fun noHostLogger() = GallazaController.getInstance().setGallazaLoggingHandler(null)

    @Test
    fun losingTheNetworkShowsTheLostConnectionCardUntilItIsBack() {
        run(*identification("demo-token"))
        // About 600 ms after the network goes off, the lost-connection card must be showing.
        val lost = run("network off", "wait 600", "screen")
        assertTrue(lost.contains("  gallaza_tv_internet_connection_lost: Internet connection lost"))
        val back = run("network on", "wait 600", "screen")
        // Once the network is back, no line for the card may remain, and the privacy-policy screen
        // that was underneath shows again.
        assertFalse(back.any { it.startsWith("  gallaza_tv_internet_connection_lost:") })
        assertTrue(back.contains("  gallaza_textview_common_information_title: Privacy policy"))
    }

    @Test
    fun aTokenErrorEndsTheFlowWithItsResultAndIsNotLogged() {
        val logged = mutableListOf<String>()
        GallazaController.getInstance().setGallazaLoggingHandler(object : GallazaLoggingHandlerUseCase {
            override fun logEvent(event: String, message: String, token: String) { logged += "$event: $message" }
        })
        val out = run(*identification("unknown-token"))
        assertTrue(out.contains("reply io.p100.utils startIdentification: success {autoIdentificationStatus=\"FAILED\", manualIdentificationStatus=\"INACTIVE\", autoSuspected=false, manualSuspected=false}"))
        // logged.toString() is passed as the failure message, so a failed check shows everything
        // that was logged. None of the three error patterns may appear.
        assertTrue(logged.toString(), logged.none { it.startsWith("ErrorEvent") || "TOKEN_NOT_VALID" in it || "not valid" in it })
        // The filter keeps only requests whose paths end in /error. The expected empty list means
        // the token failure is never reported to the backend.
        assertEquals(listOf<String>(), launcher.backend.requests().map { "${it.method} ${it.path}" }.filter { it.endsWith("/error") })
    }
}
