package com.gallaza.gallazaSdk

import androidx.fragment.app.FragmentActivity
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.LauncherTest
import ui.privacypolicy.PrivacyPolicyFragment

/** The SDK's screens, back, dialogs, recreation and locale, through the launcher. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest : LauncherTest() {
    private fun identification(token: String) = "call io.p100.utils startIdentification {\"authToken\":\"$token\"}"

    @Test
    fun aPolicyFirstPartnersScreensAreShownAndHiddenAsTheFlowMovesOn() {
        // The splash is gone once the partner's configuration is in (how soon depends on the stand-in's answer).
        assertTrue(run(identification("demo-token"), "wait 3000", "fragments").contains("fragments: PrivacyPolicyFragment"))
        // The splash went; the phone verification is added over the policy, and the issuing country over both.
        assertTrue(run("tap gallaza_button_privacy_policy_agree", "wait 1000", "fragments").contains("fragments: PrivacyPolicyFragment, SMSVerificationFragment"))
        run("type gallaza_et_input_view +37060012345", "tap gallaza_button_sms_verification_continue", "wait 1000")
        val out = run("type gallaza_input_view_sms_verification_code ${launcher.backend.session("demo-token").phone().code()}",
            "tap gallaza_button_sms_verification_continue", "wait 1000", "fragments")
        assertTrue(out.toString(), out.contains("fragments: PrivacyPolicyFragment, SMSVerificationFragment, IdentificationSessionInitialFragment"))
    }

    @Test
    fun aPartnerWithoutEntryStepsGoesFromTheSplashStraightToCountrySelection() {
        val out = run(identification("nav-country-token"), "wait 3000", "fragments", "screen")
        assertTrue(out.contains("fragments: IdentificationSessionInitialFragment"))
        assertTrue(out.contains("  gallaza_textview_common_information_title: Country selection view information"))
    }

    @Test
    fun systemBackOnAnEntryScreenOpensTheCloseDialog() {
        val out = run(identification("nav-country-token"), "wait 3000", "back", "screen")
        assertTrue(out.contains("    alertTitle: Alert title abort identification information"))
        val stayed = run("tap android:button2", "wait 300", "screen", "fragments")
        assertFalse(stayed.contains("  dialog:"))
        assertTrue(stayed.contains("fragments: IdentificationSessionInitialFragment"))
    }

    @Test
    fun theRecreatedActivityComesBackOnTheSameStep() {
        run(identification("nav-country-token"), "wait 3000")
        val before = launcher.top
        val out = run("recreate", "wait 500", "fragments", "screen")
        assertTrue(launcher.top !== before)
        assertTrue(out.contains("fragments: IdentificationSessionInitialFragment"))
        assertTrue(out.contains("  gallaza_textview_common_information_title: Country selection view information"))
        // The partner's configuration is not loaded again.
        assertEquals(1, launcher.backend.requests().count { it.path == "partner/info" })
        // Process death: a new activity from the saved state alone comes back on the same step, with its countries.
        val restored = run("restore", "wait 500", "fragments", "screen")
        assertTrue(restored.contains("fragments: IdentificationSessionInitialFragment"))
        assertTrue(restored.contains("  gallaza_textview_documents_issuing_country_selection_item_title: Lithuania"))
        assertEquals(1, launcher.backend.requests().count { it.path == "partner/info" })
    }

    @Test
    fun theSettingsLocaleChoosesTheTexts() {
        // No locale from the host: the partner's (lt) becomes the settings' selectedLocale, and the policy shows in it.
        run(identification("nav-locale-token"), "wait 3000")
        val activity = launcher.top as FragmentActivity
        assertEquals("lt", (activity as DIProvidingBaseActivity).gallazaMainViewModel.gallazaSettings.selectedLocale)
        val policy = activity.supportFragmentManager.fragments.filterIsInstance<PrivacyPolicyFragment>().single()
        assertTrue(shadowOf(policy.privacyPolicy).lastLoadDataWithBaseURL.data.contains("Privatumo politika"))
        // The activity's configuration takes it too: the phone verification's country picker names the countries in it.
        val picker = run("tap gallaza_button_privacy_policy_agree", "wait 1000", "tap country_flag_image", "type search_src_text Latv", "wait 300", "screen")
        assertTrue(picker.joinToString("\n"), picker.contains("    gallaza_textview_documents_issuing_country_selection_item_title: +371 Latvija"))
    }

    @Test
    fun leavingOffersThePartnersAdditionalSupportWhoseContactOpensAMailChooser() {
        // demo-token's partner does not redirect at once and the host set no additional-support setting.
        val out = run(identification("demo-token"), "wait 3000", "back", "tap android:button1", "wait 500", "fragments", "screen")
        assertTrue(out.contains("fragments: AdditionalSupportFragment"))
        assertTrue(out.contains("  gallaza_textview_additional_support_common_information_description: Additional support view description support@partner.example"))
        val mail = run("tap gallaza_textview_additional_support_common_information_description")
        assertTrue(mail.toString(), mail.any { it.startsWith("outside activity started: android.intent.action.CHOOSER") && "Intent(android.intent.action.SENDTO mailto:support@partner.example)" in it })
    }
}
