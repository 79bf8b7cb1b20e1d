/*
 * These tests drive the SDK's country and document selection by passing script commands to the
 * inherited run, which returns the printed screen lines. The assertions then read those lines
 * alongside the launcher backend's recorded sessions and request log. Each test begins with
 * identification(), and its token decides what the backend offers: a searchable list of countries,
 * or a single predefined country. A later run call continues from the screen the previous one
 * left, so the command order inside a test is part of what is being tested.
 */
package com.gallaza.gallazaSdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.LauncherTest

/** Country and document selection and the confirmation, run from the launcher entry against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CountryTest : LauncherTest() {
    /**
     * Returns the start commands as an array so callers can spread it with * and append further
     * commands in the same run call; the token is interpolated into the JSON argument unescaped.
     */
    private fun identification(token: String) =
        arrayOf("call io.p100.utils startIdentification {\"authToken\":\"$token\"}", "wait 3000")

    /**
     * Rebuilt on every call from the backend's log in arrival order, so comparing indexOf values
     * of entries such as "POST identification/set/country" checks which request came first.
     */
    private fun sent() = launcher.backend.requests().map { "${it.method} ${it.path}" }

    /**
     * Screen lines are two spaces, a view id and a colon before the shown text, so removePrefix on
     * a matching line leaves only the text, for example "Lithuania".
     */
    private val country = "  gallaza_textview_documents_issuing_country_selection_item_title: "
    private val document = "  gallaza_textview_documents_type_selection_item: "

    @Test
    fun searchNarrowsTheCountriesAndPickingOneSendsItThenItsDocumentTypesFollow() {
        // The list assertion expects exactly these five names in the backend's order; a sixth
        // country or a reordering fails it.
        val all = run(*identification("country-token"), "screen")
        assertEquals(listOf("Lithuania", "Latvia", "Estonia", "Germany", "Poland"), all.filter { it.startsWith(country) }.map { it.removePrefix(country) })
        // A query that matches nothing must leave no country rows on the screen.
        assertTrue(run("type search_src_text xyz", "screen").none { it.startsWith(country) })
        // "Lit" narrows the five countries down to the single Lithuania row, which the next tap
        // relies on.
        assertEquals(listOf("${country}Lithuania"), run("type search_src_text Lit", "screen").filter { it.startsWith(country) })

        // Tapping by view id picks the only row left after the search, which is Lithuania.
        val out = run("tap gallaza_textview_documents_issuing_country_selection_item_title", "wait 1500", "screen")
        // The backend session stores the ISO code "LT", not the displayed name.
        assertEquals("LT", launcher.backend.session("country-token").country())
        // The country must be sent before the document list is fetched, since the list depends on
        // it.
        assertTrue(sent().indexOf("POST identification/set/country") < sent().indexOf("GET document/list-v3"))
        // Lithuania's three types in the backend's order (the small screen may leave the last row unbuilt).
        val listed = out.filter { it.startsWith(document) }.map { it.removePrefix(document).substringAfterLast("document type ") }
        // The built rows must match a prefix of the expected list of the same length: two rows
        // must be id card and passport, three rows must be all three types.
        assertTrue(listed.size >= 2 && listOf("id card", "passport", "driver licence").subList(0, listed.size) == listed)
    }

    @Test
    fun thePredefinedCountryShowsAndStartBeginsTheSession() {
        // The one-country token skips the list and shows the predefined country with its own start
        // button.
        val screen = run(*identification("one-country-token"), "screen")
        assertTrue(screen.contains("  gallaza_textview_documents_issuing_country_selection_predefined_country_item_image: Lithuania"))
        val out = run("tap gallaza_button_issuing_country_selection_predefined_country_start_identification", "wait 1500", "screen")
        // The start button itself begins the backend session for this token.
        assertTrue(launcher.backend.session("one-country-token").started())
        // After starting, the document type list for the predefined country is shown, and passport
        // is among its rows.
        assertTrue(out.contains("${document}Documents selection view list item document type passport"))
    }

    @Test
    fun pickingADocumentTypeSendsItAndASingleTypeIsChosenWithoutTheScreen() {
        // Selects Lithuania as in the first test; the following tap by id hits the first document
        // row, which is why ID_CARD is expected.
        run(*identification("country-token"), "type search_src_text Lit", "tap gallaza_textview_documents_issuing_country_selection_item_title", "wait 1500")
        run("tap gallaza_textview_documents_type_selection_item", "tap gallaza_button_document_selection_continue", "wait 1500")
        assertEquals("ID_CARD", launcher.backend.session("country-token").documentType())

        // Latvia offers only a passport: document selection is skipped and the passport is sent.
        val out = run("back", "wait 500", "back", "wait 500", "type search_src_text Lat",
            "tap gallaza_textview_documents_issuing_country_selection_item_title", "wait 1500", "screen")
        // The second country replaces the first in the same session, so both values read here come
        // from the Latvia pass.
        assertEquals("LV", launcher.backend.session("country-token").country())
        assertEquals("PASSPORT", launcher.backend.session("country-token").documentType())
        // No document type rows may appear, because the only type is chosen without the selection
        // screen.
        assertFalse(out.any { it.startsWith(document) })
    }

    @Test
    fun theConfirmationShowsTheChosenDocumentsStepsThenTheOnboardingUnlocksContinueAfterItsCountdown() {
        val out = run(*identification("country-token"), "type search_src_text Lit", "tap gallaza_textview_documents_issuing_country_selection_item_title", "wait 1500",
            "tap gallaza_textview_documents_type_selection_item", "tap gallaza_button_document_selection_continue", "wait 1500", "screen")
        // Only the part after this prefix, the step name, is compared below.
        val step = "  gallaza_textview_confirmation_view_item_step_title: Confirmation view document steps step "
        // The ID card's steps appear in capture order: front, then back, then face.
        assertEquals(listOf("front", "back", "face"), out.filter { it.startsWith(step) }.map { it.removePrefix(step) })
        assertTrue(out.contains("  gallaza_button_confirmation_view_begin_identification: Begin"))

        // Begin leads to the onboarding for the first step, whose title names the front side and
        // the ID card.
        val onboarding = run("tap gallaza_button_confirmation_view_begin_identification", "wait 1500", "screen")
        assertTrue(onboarding.contains("  gallaza_textview_common_information_title: Document camera preview session view information step front document type id card"))
        assertTrue(onboarding.any { it.startsWith("  instruction_step_title: ") })
        // While locked, the button label carries a single-digit countdown in parentheses, for
        // example "(5)".
        assertTrue(onboarding.any { it.matches(Regex("  gallaza_button_onboarding_view_begin_identification: Camera onboarding view continue disabled button \\([0-9]\\)")) })
        // Reads the real enabled state from the view, so the check does not depend on the label
        // alone.
        assertFalse(launcher.top.findViewById<android.view.View>(io.p100.app.R.id.gallaza_button_onboarding_view_begin_identification).isEnabled)
        // 8000 is longer than any single-digit countdown allows, so by then the label has switched
        // to the plain continue text.
        val after = run("wait 8000", "screen")
        assertTrue(after.contains("  gallaza_button_onboarding_view_begin_identification: Camera onboarding view continue button"))
    }
}
