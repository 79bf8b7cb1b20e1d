/*
 * These tests cover the entry steps: the privacy policy in the user's language and its disagree
 * dialog, then phone and email verification with code sending, resend limits and right and wrong
 * codes. partner() writes an altered copy of run/backend.json under target/ and points the
 * "backend" system property at it, and it must run before the launch command. The @After method
 * clears the property so the next test reads the default file again. The helpers read state
 * straight from fragments on the top activity. Each verification object taken from a backend
 * session gives the real code, which lets a test type a wrong code first and then the right one.
 */
package com.gallaza.gallazaSdk

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.sms.SmsVerificationFragment
import io.p100.app.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.LauncherTest
import ui.privacypolicy.PrivacyPolicyFragment
import java.io.File

/** The entry steps (privacy policy, phone verification) through the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EntryStepsTest : LauncherTest() {
    /** demo-token's settings with one partner setting changed, as the settings file the launcher's stand-in reads. */
    private fun partner(key: String, value: Any) {
        // Starts from the default file on every call, so a second call in one test would replace
        // the first change rather than add to it.
        val settings = JSONObject(File("run/backend.json").readText())
        // org.json's getJSONObject throws if any key on this path is absent, so the test fails at
        // once on a settings file of another shape.
        settings.getJSONObject("tokens").getJSONObject("demo-token").getJSONObject("partner").put(key, value)
        // Putting the key and value in the file name (for example target/backend-locate-lt.json)
        // keeps different tests' settings in separate files.
        val file = File("target/backend-$key-$value.json").apply { writeText(settings.toString()) }
        // Only takes effect if set before run starts the identification, as every caller here
        // does.
        System.setProperty("backend", file.path)
    }

    @After
    fun defaultSettings() {
        // Without this, the altered settings would carry over to later tests run in the same JVM.
        System.clearProperty("backend")
    }

    /**
     * single() throws unless exactly one PrivacyPolicyFragment is attached; the Robolectric shadow
     * returns the HTML last loaded into its web view.
     */
    private fun policyText() =
        shadowOf((launcher.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PrivacyPolicyFragment>().single().privacyPolicy)
            .lastLoadDataWithBaseURL.data

    private fun smsScreen() =
        (launcher.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SmsVerificationFragment>().single()

    @Test
    fun thePrivacyPolicyShowsInTheUsersLanguageAndDisagreeOpensItsDialog() {
        // "locate" is the partner setting key used by the settings file.
        partner("locate", "lt")
        run("call io.p100.utils startIdentification {\"authToken\":\"demo-token\"}", "wait 1500")
        assertTrue(policyText().contains("Privatumo politika"))
        val dialog = run("tap gallaza_imageview_privacy_policy_disagree_button", "screen")
        assertTrue(dialog.contains("  dialog:"))
        // The dialog's agree button takes the user back to the policy; agreeing there submits it.
        val out = run("tap gallaza_button_privacy_policy_agree_button", "tap gallaza_button_privacy_policy_agree", "wait 1000", "screen")
        // Agreeing closes the dialog and submits the acceptance, which the session records.
        assertFalse(out.contains("  dialog:"))
        assertTrue(out.contains("backend <- POST identification/submit-privacy-policy"))
        assertTrue(launcher.backend.session("demo-token").privacyPolicyAccepted())
    }

    @Test
    fun aLanguageWithoutItsOwnPolicyShowsTheEnglishOne() {
        partner("locate", "pl")
        run("call io.p100.utils startIdentification {\"authToken\":\"demo-token\"}", "wait 1500")
        // A Polish locale falls back to the English policy text.
        assertTrue(policyText().contains("Partner Example keeps your data"))
    }

    @Test
    fun aPhoneNumberOfThePickedCountryGetsACodeThatVerifiesItAndResendRunsOut() {
        run("call io.p100.utils startIdentification {\"authToken\":\"demo-token\"}", "wait 1500",
            "tap gallaza_button_privacy_policy_agree", "wait 1000")
        // The country comes from the caller's address (LT); the user picks Latvia and types the number on.
        run("tap country_flag_image", "type search_src_text Latvia", "wait 300",
            "tap gallaza_textview_documents_issuing_country_selection_item_title", "wait 300")
        // Looked up after the country pick; the field is prefilled with the picked country's
        // dialling code.
        val phone = launcher.top.findViewById<TextView>(R.id.gallaza_et_input_view)
        assertEquals("+371", phone.text.toString())
        // The typed value replaces the field's content with the full number, and the number's +371
        // prefix matches the picked Latvia.
        var out = run("type gallaza_et_input_view +37120012345", "tap gallaza_button_sms_verification_continue", "wait 1000", "screen")
        // The client id in the path comes from demo-token's session in the backend settings.
        assertTrue(out.contains("backend <- POST identification/clients/demo-scan-0001/phone-verification/"))
        val verification = launcher.backend.session("demo-token").phone()
        assertEquals("+37120012345", verification.address())
        // Once a code has been sent, the same button changes its label to verify.
        assertTrue(out.contains("  gallaza_button_sms_verification_continue: Sms verification verify button"))

        // Two resends use the last attempts: resend is then disabled.
        run("tap gallaza_textview_code_expiration_description", "wait 1000")
        // After the first resend, resending is still allowed.
        assertTrue(smsScreen().resendEnabled)
        run("tap gallaza_textview_code_expiration_description", "wait 1000")
        assertFalse(smsScreen().resendEnabled)
        // The expiry text that acts as the resend link also stops taking taps.
        assertFalse(launcher.top.findViewById<TextView>(R.id.gallaza_textview_code_expiration_description).isClickable)

        // Picks a four-digit code that surely differs from the real one.
        val wrong = if (verification.code() == "0000") "1111" else "0000"
        out = run("type gallaza_input_view_sms_verification_code $wrong", "tap gallaza_button_sms_verification_continue", "wait 1000", "screen")
        assertTrue(out.contains("  gallaza_textview_verify_sms_code_status_title: Sms verification verify sms code failed status"))
        // A failed attempt must leave the verification unconfirmed.
        assertFalse(verification.verified())

        out = run("type gallaza_input_view_sms_verification_code ${verification.code()}", "tap gallaza_button_sms_verification_continue", "wait 1000", "screen")
        assertTrue(out.contains("backend <- POST identification/clients/demo-scan-0001/phone-verification/verify/"))
        // The real code confirms the verification on the backend.
        assertTrue(verification.verified())
        // demo-token's partner goes on to the issuing country.
        assertTrue(out.contains("  gallaza_textview_common_information_title: Country selection view information"))
    }

    @Test
    fun anEmailAddressIsCheckedGetsACodeAndTheRightCodeVerifiesIt() {
        // Turns on the email step for demo-token, which then comes right after the privacy policy.
        partner("emailVerificationRequired", true)
        run("call io.p100.utils startIdentification {\"authToken\":\"demo-token\"}", "wait 1500",
            "tap gallaza_button_privacy_policy_agree", "wait 1000")
        // Looked up once; the reference stays usable while the email screen remains on top.
        val continueButton = launcher.top.findViewById<View>(R.id.gallaza_button_email_verification_continue)
        run("type gallaza_et_input_view user@example")
        // An address without a domain suffix shows the error message and keeps continue disabled.
        assertEquals(View.VISIBLE, launcher.top.findViewById<View>(R.id.gallaza_textview_error_message).visibility)
        assertFalse(continueButton.isEnabled)
        var out = run("type gallaza_et_input_view user@example.com", "tap gallaza_button_email_verification_continue", "wait 1000", "screen")
        assertTrue(out.contains("backend <- POST identification/clients/demo-scan-0001/email-verification/"))
        val verification = launcher.backend.session("demo-token").email()
        // The backend records the address exactly as typed.
        assertEquals("user@example.com", verification.address())
        assertTrue(out.contains("  gallaza_button_email_verification_continue: Email verification verify button"))

        // Two resends use the sends left; the next one is throttled and shows its countdown.
        run("tap gallaza_textview_code_expiration_description", "wait 1000", "tap gallaza_textview_code_expiration_description", "wait 1000")
        out = run("tap gallaza_textview_code_expiration_description", "wait 1000", "screen")
        // The throttle countdown begins with "00:2", meaning between 20 and 29 seconds remain.
        assertTrue(out.any { it.startsWith("  gallaza_textview_verify_email_code_status_title: Email verification verify email code retry status title part 1 00:2") })
        out = run("wait 30000", "screen")
        // After 30000 the countdown has run out and the status line is gone.
        assertFalse(out.any { it.startsWith("  gallaza_textview_verify_email_code_status_title:") })
        // Three sends, then the throttled one.
        assertEquals(4, launcher.backend.requests().count { it.path.endsWith("/email-verification/") })

        // Email codes have six digits; the value chosen surely differs from the real code.
        val wrong = if (verification.code() == "000000") "111111" else "000000"
        out = run("type gallaza_input_view_email_verification_code $wrong", "tap gallaza_button_email_verification_continue", "wait 1000", "screen")
        assertTrue(out.contains("  gallaza_textview_verify_email_code_status_title: Email verification verify email code failed status"))
        // A wrong code must leave the verification unconfirmed.
        assertFalse(verification.verified())

        out = run("type gallaza_input_view_email_verification_code ${verification.code()}", "tap gallaza_button_email_verification_continue", "wait 1000", "screen")
        assertTrue(out.contains("backend <- POST identification/clients/demo-scan-0001/email-verification/verify/"))
        // Only the right code confirms it.
        assertTrue(verification.verified())
        // demo-token's partner asks for phone verification next.
        assertTrue(out.contains("  gallaza_button_sms_verification_continue: Continue"))
    }
}
