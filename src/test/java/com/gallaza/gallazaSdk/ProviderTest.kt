/*
 * Drives provider login, its MFA methods and bank verification end to end by sending the launcher
 * text commands and asserting on the lines `run` returns: backend request log lines, screen dumps,
 * dialog markers and the host's reply. The helpers build on one another: `pick` starts the
 * identification and narrows the provider list by search before tapping a row, `login` fills and
 * submits the credentials and dumps the screen, and `last` cuts the output down to its final
 * screen dump so that an earlier screen cannot satisfy an assertion. Reaching the
 * predefined-country Start button is the sign that the login step ended and the flow moved on.
 */
package com.gallaza.gallazaSdk

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.LauncherTest

/** Provider selection, provider login with its MFA, and bank verification, from Dart's launch (run/backend.json's provider-token and bank-token). */
@RunWith(RobolectricTestRunner::class)
class ProviderTest : LauncherTest() {
    /**
     * Flattens the backend's request log to "METHOD path" strings, so a test can check a whole
     * request with one string comparison or search for a fragment of a path.
     */
    private fun requests() = launcher.backend.requests().map { "${it.method} ${it.path}" }

    /** The partner's providers show; the search narrows them to the one the user picks. */
    private fun pick(search: String): List<String> {
        // The 2000 ms wait lets the provider list load before the search is typed into it.
        run("call io.p100.utils startIdentification {\"authToken\":\"provider-token\"}", "wait 2000")
        // The first screen dump shows the filtered list and the second shows the login form. The
        // tap names no row, so the search must already have narrowed the list to the intended
        // provider.
        return run("type search_src_text $search", "wait 300", "screen", "tap gallaza_textview_bank_item_title", "wait 500", "screen")
    }

    /**
     * The default wait covers a plain login. Callers raise it when polling is involved: 15 MFA
     * status checks 3 s apart take 45 s, hence 50000 ms on the failure path, and 3000 ms lets an
     * MFA challenge arrive.
     */
    private fun login(user: String, password: String, wait: Int = 2000) = run(
        "type gallaza_et_provider_login_name $user", "type gallaza_et_provider_login_password $password",
        "tap gallaza_button_provider_login_continue", "wait $wait", "screen",
    )

    /** The screen's lines from its last `screen` on. */
    private fun last(out: List<String>) = out.subList(out.lastIndexOf(out.last { it.startsWith("screen:") }), out.size)

    /**
     * Two leading spaces match a top-level view in a screen dump; views inside a dialog are
     * indented by four, as in "    alertTitle".
     */
    private val predefinedStart = "  gallaza_button_issuing_country_selection_predefined_country_start_identification: Start"

    @Test
    fun providerSelectionListsSearchesAndPicks() {
        val start = run("call io.p100.utils startIdentification {\"authToken\":\"provider-token\"}", "wait 2000")
        assertTrue(start.contains("backend <- POST identification/get-providers"))
        // Every provider's name holds an "a": the list shows from its first row (as far as the screen holds it).
        val list = run("type search_src_text a", "wait 300", "screen")
        // Comparing `first` against Nordbank checks the order of the list as well as its content.
        assertEquals("  gallaza_textview_bank_item_title: Nordbank", list.first { "bank_item_title" in it })
        val out = run("type search_src_text cred", "wait 300", "screen", "tap gallaza_textview_bank_item_title", "wait 500", "screen")
        // `last { }` returns the header text, and `lastIndexOf` finds its final occurrence even
        // when both dumps have identical headers. If the headers sit at indices 0 and 7, this is
        // `subList(0, 7)`: the search results, without the login screen.
        val searched = out.subList(0, out.lastIndexOf(out.last { it.startsWith("screen:") }))
        // Exactly one title line remains, so the "cred" search leaves a single provider.
        assertEquals(listOf("  gallaza_textview_bank_item_title: Baltic Credit"), searched.filter { "bank_item_title" in it })
        assertTrue(last(out).contains("  gallaza_button_provider_login_continue: Continue"))
    }

    @Test
    fun rightCredentialsLogInAndMoveTheFlowOn() {
        pick("Nordbank")
        // Session start and login-miralia must both be logged before the Start button counts as
        // success.
        val out = login("jonas", "nord-2024")
        assertTrue(out.contains("backend <- POST token/start-session"))
        assertTrue(out.contains("backend <- POST identification/login-miralia"))
        assertTrue(out.contains(predefinedStart))
    }

    @Test
    fun wrongCredentialsShowTheFailureDialogWithRetry() {
        // This provider reports login results through MFA status polling, unlike Nordbank.
        pick("Harbor")
        // The provider reports the failed login through its MFA status, which the app polls 15 times, 3 s apart.
        val failed = login("jonas", "wrong", wait = 50000)
        assertTrue(failed.contains("  dialog:"))
        assertTrue(failed.any { it.endsWith(": Provider login view login retry description") })
        // `button1` is the dialog's positive button, here Retry, which returns to the login form.
        val retried = run("tap android:button1", "wait 500", "screen")
        assertFalse(retried.joinToString("\n"), retried.contains("  dialog:"))
        assertTrue(retried.contains("  gallaza_button_provider_login_continue: Continue"))
        // One Continue sends one login, with the password on screen; the right answer logs in once.
        val before = launcher.backend.requests().size
        login("jonas", "harbor-3", wait = 3000)
        val out = run("type gallaza_et_captcha_method_input_view K7PX2", "tap gallaza_button_captcha_continue", "wait 4000", "screen")
        val sent = launcher.backend.requests().drop(before)
        // The request body is parsed as JSON, so the check proves that one login-miralia request
        // was sent and that it carried the password typed on the second try.
        assertEquals(listOf("harbor-3"), sent.filter { it.path == "identification/login-miralia" }.map { JSONObject(it.body).getString("password") })
        assertEquals(1, sent.count { it.path == "identification/submit-miralia-mfa" })
        assertTrue(last(out).contains(predefinedStart))
    }

    @Test
    fun wrongCredentialsWithoutMfaEndTheIdentification() {
        pick("Nordbank")
        // The app asks such a provider no MFA status: the refused login goes to the error handler (README).
        val out = login("jonas", "wrong")
        assertTrue(out.contains("backend <- POST identification/error"))
        assertTrue(out.any { it.startsWith("reply io.p100.utils startIdentification: success {autoIdentificationStatus=\"FAILED\"") })
        assertFalse(out.contains(predefinedStart))
    }

    /**
     * `password` selects which challenge the provider answers with; `screenLine` identifies that
     * method's screen in the final dump. After the answer is submitted, 4000 ms allows the submit
     * request and the move to Start.
     */
    private fun mfa(search: String, password: String, answerField: String, answer: String, continueId: String, screenLine: String) {
        pick(search)
        val challenge = login("jonas", password, wait = 3000)
        assertTrue(challenge.contains("backend <- POST identification/get-miralia-mfa"))
        assertTrue(last(challenge).contains(screenLine))
        val out = run("type $answerField $answer", "tap $continueId", "wait 4000", "screen")
        assertTrue(out.contains("backend <- POST identification/submit-miralia-mfa"))
        assertTrue(last(out).contains(predefinedStart))
    }

    @Test
    fun oneTimeCodeCompletesTheLogin() = mfa("Baltic", "credit-77", "gallaza_et_code_input_view", "482913",
        "gallaza_button_mfa_code_continue", "  gallaza_textview_common_information_description: Mfa code method description +370 *** **12")

    /**
     * The security question and passcode reuse the one-time code's input field and Continue
     * button; only captcha has its own.
     */
    @Test
    fun securityQuestionCompletesTheLogin() = mfa("Amber", "amber-1", "gallaza_et_code_input_view", "Vilnius 12",
        "gallaza_button_mfa_code_continue", "  gallaza_textview_common_information_description: What was the name of your first school?")

    @Test
    fun passcodeCompletesTheLogin() = mfa("Citadel", "citadel-9", "gallaza_et_code_input_view", "2468",
        "gallaza_button_mfa_code_continue", "  gallaza_textview_common_information_title: Mfa pass code method")

    @Test
    fun captchaCompletesTheLogin() = mfa("Harbor", "harbor-3", "gallaza_et_captcha_method_input_view", "K7PX2",
        "gallaza_button_captcha_continue", "  gallaza_button_captcha_continue: Continue")

    @Test
    fun notificationShowsItsScreenAndGoesOn() {
        pick("Linden")
        val challenge = login("jonas", "linden-5", wait = 3000)
        // The screen may word it with either case of the first letter, so both spellings are
        // accepted.
        assertTrue(last(challenge).any { it.contains("notification") || it.contains("Notification") })
        val out = run("tap gallaza_button_mfa_code_continue", "wait 1000", "screen")
        // Continuing from a notification screen sends no MFA answer.
        assertFalse(out.contains("backend <- POST identification/submit-miralia-mfa"))
    }

    @Test
    fun bankVerificationOpensTheBanksPageAndGoesOnOnceTheUserFinished() {
        // The installed browser resolves http/https VIEW intents, so opening the bank's page
        // leaves the app.
        run("install com.example.browser android.intent.action.VIEW:http,https",
            "call io.p100.utils startIdentification {\"authToken\":\"bank-token\"}", "wait 1500")
        val countries = run("tap gallaza_tv_pick_country", "wait 300", "screen")
        assertTrue(countries.contains("    gallaza_textview_documents_issuing_country_selection_item_title: +371 Latvia"))
        // The country search must leave Lithuania as the tapped row before the bank picker is
        // opened.
        val banks = run("type search_src_text Lith", "tap gallaza_textview_documents_issuing_country_selection_item_title", "wait 1000",
            "tap gallaza_tv_pick_bank", "wait 300", "screen")
        assertTrue(banks.contains("    gallaza_textview_bank_item_title: Amber Savings"))
        val opened = run("tap gallaza_textview_bank_item_title", "wait 300", "tap gallaza_button_bank_verification_continue", "wait 4000")
        // The page is served from the backend's own base URL with a token query parameter.
        assertTrue(opened.any { it.startsWith("outside activity started: android.intent.action.VIEW ${launcher.backend.baseUrl()}bank/session?token=") })
        // Nothing goes on while the user is on the bank's page; the session starts only after the
        // return.
        assertFalse(opened.contains("backend <- POST token/start-session"))
        // "browser finish" ends the outside page and "resume" brings the SDK's activity back,
        // which triggers the next step.
        val out = run("browser finish", "resume", "wait 4000", "screen")
        assertTrue(out.contains("backend <- POST token/start-session"))
        assertTrue(out.contains(predefinedStart))
        // After the return, the app fetches the client's bank token.
        assertTrue(requests().contains("GET identification/clients/bank-scan-0001/bank-token"))
    }

    @Test
    fun bankNotListedGoesOnWithoutTheBank() {
        run("call io.p100.utils startIdentification {\"authToken\":\"bank-token\"}", "wait 1500",
            "tap gallaza_tv_pick_country", "wait 300", "tap gallaza_textview_documents_issuing_country_selection_item_title", "wait 1000")
        val out = run("tap gallaza_checkbox_bank_not_listed", "tap gallaza_button_bank_verification_continue", "wait 2000", "screen")
        // Ticking "not listed" skips the bank entirely: no request path mentions the bank token.
        assertFalse(requests().any { it.contains("bank-token") })
        assertTrue(out.contains("backend <- POST token/start-session"))
    }
}
