/*
 * This test picks a language from the privacy policy's language button and checks that the policy
 * reloads in that language. The @Before method adds an Indonesian policy to a copy of the backend
 * settings and points the "backend" property at it; the @After method clears it. Rows are found by
 * walking the view tree with texts(), and the test clicks the first clickable ancestor of the
 * row's text.
 */
package com.gallaza.gallazaSdk

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.LauncherTest
import ui.privacypolicy.PrivacyPolicyFragment
import org.json.JSONObject
import java.io.File

/** Language selection from a screen's language button, through the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LanguageSelectionTest : LauncherTest() {
    /**
     * single() throws unless exactly one PrivacyPolicyFragment is attached to the top activity.
     */
    private fun policyScreen() =
        (launcher.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PrivacyPolicyFragment>().single()

    /**
     * Walks the tree lazily and depth-first, parent before children, returning every TextView
     * under and including v.
     */
    private fun texts(v: View): Sequence<TextView> =
        (if (v is TextView) sequenceOf(v) else emptySequence()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { texts(g.getChildAt(it)) } } ?: emptySequence())

    /** demo-token's settings with an Indonesian policy too, as the settings file the launcher's stand-in reads. */
    @Before
    fun indonesianPolicy() {
        // Runs before each test, so the launch always reads the file that includes the Indonesian
        // policy.
        val settings = JSONObject(File("run/backend.json").readText())
        settings.getJSONObject("tokens").getJSONObject("demo-token").getJSONObject("partner").getJSONObject("personalisation")
            .getJSONObject("privacyPolicyViews").put("id", "<h1>Kebijakan privasi</h1><p>Partner Example menyimpan data Anda hanya untuk identifikasi.</p>")
        val file = File("target/backend-indonesian-policy.json").apply { writeText(settings.toString()) }
        System.setProperty("backend", file.path)
    }

    @After
    fun defaultSettings() {
        // Restores the default settings for tests run later in the same JVM.
        System.clearProperty("backend")
    }

    @Test
    fun aLanguagePickedFromThePolicysLanguageButtonChangesItsTextAndReturnsToIt() {
        run("call io.p100.utils startIdentification {\"authToken\":\"demo-token\"}", "wait 1500")
        // Before the switch, the policy is the English one.
        assertTrue(shadowOf(policyScreen().privacyPolicy).lastLoadDataWithBaseURL.data.contains("Partner Example keeps your data"))
        val list = run("tap gallaza_imageview_language_selection_button", "wait 1000", "screen")
        // The language list offers Indonesian by its own name.
        assertTrue(list.contains("  gallaza_textview_language_selection_item_title: Bahasa Indonesia"))
        // The user taps Indonesian row (the first).
        texts(launcher.top.window.decorView).first { it.text.toString() == "Bahasa Indonesia" && it.isShown }
            .let { row -> generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() } }.performClick()
        // After the click the language list closes and the policy screen is back.
        val out = run("wait 1000", "screen")
        assertTrue(out.none { it.contains("gallaza_textview_language_selection_item_title") })
        // The web view has reloaded with the Indonesian policy from the altered settings.
        assertTrue(shadowOf(policyScreen().privacyPolicy).lastLoadDataWithBaseURL.data.contains("Kebijakan privasi"))
    }
}
