/*
 * Walks a three-section questionnaire end to end: starting with quest-token, typing into fields by
 * view id (`#n` picks among views sharing an id), watching when Continue enables, uploading files
 * through a simulated picker result, and reading what the backend recorded through
 * `QuestionnaireRoutes`. The helpers chain: `start` launches, `firstSectionRequired` fills the
 * first section, `toTheFiles` answers two sections to reach the third, and `pick` uploads one file
 * into a row. `continueButton` is looked up anew from `launcher.top` on every read, so it always
 * finds the button on the current screen.
 */
package com.gallaza.gallazaSdk

import android.view.View
import io.p100.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import backend.QuestionnaireRoutes
import start.LauncherTest

/** The questionnaire (quest-token's partner asks for one) through the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireTest : LauncherTest() {
    /**
     * The 1500 ms wait covers the questionnaire fetch (GET on the client's path) before any input.
     */
    private fun start() = run("call io.p100.utils startIdentification {\"authToken\":\"quest-token\"}", "wait 1500")

    /**
     * A custom getter rather than a stored view, because the sections and the activity change
     * under the test and a kept reference could point at a detached button.
     */
    private val continueButton get() = launcher.top.findViewById<View>(R.id.gallaza_button_questionnaire_continue)

    /** The first section's required answers: name, email, age and country of residence. */
    private fun firstSectionRequired(email: String) = run(
        "type gallaza_et_input_view#1 Ona Petraitė", "type gallaza_et_input_view#2 $email", "type gallaza_et_input_view#5 34",
        "tap gallaza_tv_pick_country", "type search_src_text Lithuania", "tap gallaza_textview_documents_issuing_country_selection_item_title#1", "wait 300",
    )

    @Test
    fun theQuestionnaireLoadsAndShowsItsFirstSectionWithItsCounter() {
        start()
        val out = run("screen")
        // The questionnaire is fetched from the client resource, with no separate questionnaire
        // path.
        assertTrue(launcher.backend.requests().any { it.method == "GET" && it.path == "identification/clients/quest-scan-0001" })
        assertTrue(out.contains("  gallaza_textview_questionnaire_section_title: About you"))
        assertTrue(out.contains("  gallaza_textview_question_title: Full name *"))
        assertTrue(out.contains("  gallaza_textview_question_title: I am employed"))
        // The counter reads "current/total"; 1/3 fixes the section count the other tests rely on.
        assertTrue(out.contains("  gallaza_tv_questionnaire_section_number: 1/3"))
        // Questions that wait for another's answer are not shown yet.
        assertFalse(out.contains("  gallaza_textview_question_title: Employer *"))
    }

    @Test
    fun answersOfEachKindAreEnteredAndContinueWaitsForValidRequiredOnes() {
        start()
        // With nothing answered, required questions are empty, so Continue starts disabled.
        assertFalse(continueButton.isEnabled)
        // An address ending in "@" has no domain: it must show the validation error and keep
        // Continue disabled even though every required field is filled.
        firstSectionRequired("ona.petraite@")
        var out = run("screen")
        assertTrue(out.contains("  gallaza_textview_error_message: Not a valid email address"))
        assertFalse(continueButton.isEnabled)
        // Fields #3, #4 and #6 take a phone number, a web address and a decimal. The date, time
        // and colour pickers are each confirmed with their positive button, accepting the preset
        // value.
        run("type gallaza_et_input_view#2 ona.petraite@example.lt", "type gallaza_et_input_view#3 +37060000001",
            "type gallaza_et_input_view#4 http://ona.example.lt:8080/cv", "type gallaza_et_input_view#6 1.68",
            "tap gallaza_tv_pick_date", "tap android:button1", "tap gallaza_tv_pick_time", "tap android:button1",
            "tap gallaza_layout_color_input_view", "tap android:button1", "wait 300")
        out = run("screen")
        assertTrue(out.contains("  gallaza_tv_pick_country: Lithuania"))
        // Only the presence of the picked date and time is checked, since their values depend on
        // the clock.
        assertTrue(out.any { it.startsWith("  gallaza_tv_pick_date: ") } && out.any { it.startsWith("  gallaza_tv_pick_time: ") })
        // A web address on port 8080 is a good one.
        assertFalse(out.any { it.startsWith("  gallaza_textview_error_message:") })
        assertTrue(continueButton.isEnabled)

        // The second section: select, multi-select and radio.
        out = run("tap gallaza_button_questionnaire_continue", "wait 300", "screen")
        assertTrue(out.contains("  gallaza_tv_questionnaire_section_number: 2/3"))
        assertFalse(continueButton.isEnabled)
        // The select and one multi-select box are answered, but the radio question is still open,
        // so Continue stays off until "Weekly" is tapped.
        run("tap gallaza_spinner_input_view", "tap text:Savings", "tap gallaza_checkbox_question_choice#1", "wait 300")
        assertFalse(continueButton.isEnabled)
        run("tap text:Weekly", "wait 300")
        assertTrue(continueButton.isEnabled)
        // The spinner's chosen label is shown back as a choice title.
        assertTrue(run("screen").contains("  gallaza_choice_title: Savings"))
    }

    @Test
    fun aQuestionThatDependsOnAnotherAppearsAndDisappearsWithItsAnswer() {
        start()
        firstSectionRequired("ona.petraite@example.lt")
        // A valid email alone completes the required answers, so the check is only that Continue
        // is enabled.
        assertTrue(continueButton.isEnabled)
        var out = run("tap gallaza_checkbox_question_choice", "wait 300", "screen")
        assertTrue(out.contains("  gallaza_textview_question_title: Employer *"))
        assertFalse(out.contains("  gallaza_textview_question_title: What do you study?"))
        // The screen stays on the section, and the employer, now required, holds Continue back.
        assertTrue(out.contains("  gallaza_tv_questionnaire_section_number: 1/3"))
        assertFalse(out.contains("  dialog:"))
        assertFalse(continueButton.isEnabled)
        out = run("tap gallaza_checkbox_question_choice", "wait 300", "screen")
        assertFalse(out.contains("  gallaza_textview_question_title: Employer *"))
        assertTrue(out.contains("  gallaza_textview_question_title: What do you study?"))
        assertTrue(continueButton.isEnabled)
    }

    /** The first two sections answered; the third (files) shows. */
    private fun toTheFiles() {
        start()
        firstSectionRequired("ona.petraite@example.lt")
        // The second section's answers repeat the ones that enabled Continue above. The documents
        // app is installed afterwards so the file rows' GET_CONTENT intents for images and PDFs
        // resolve.
        run("tap gallaza_button_questionnaire_continue", "wait 1000", "tap gallaza_spinner_input_view", "tap text:Savings",
            "tap gallaza_checkbox_question_choice#1", "tap text:Weekly", "wait 300", "tap gallaza_button_questionnaire_continue", "wait 1000",
            "install com.android.documentsui android.intent.action.GET_CONTENT:image/*,application/pdf")
    }

    /**
     * Taps the row's picker, chooses a dialog button, then feeds back an activity result: the
     * request code, -1 (Activity.RESULT_OK) and a content URI. The tests pair button1 and 106 with
     * the image, and button2 and 105 with the PDF.
     */
    private fun pick(row: Int, button: String, code: Int, file: String) =
        run("tap gallaza_view_pick_file#$row", "tap android:$button", "result $code -1 {\"data\":\"content://start.picked/run/quest/$file\"}", "wait 500")

    @Test
    fun aFileQuestionTakesAnImageAndAPdfUploadsEachAndKeepsItsUrl() {
        toTheFiles()
        assertFalse(continueButton.isEnabled)
        // Adding a screen dump to the pick output lets one list show both the upload request and
        // the shown file name.
        val out = pick(1, "button1", 106, "utility-bill.png") + run("screen")
        // The upload path embeds the question's key, files.proofOfAddress.
        assertTrue(out.contains("backend <- POST identification/clients/quest-scan-0001/questionnaire/questions/files.proofOfAddress/files/"))
        assertTrue(out.contains("  gallaza_textview_file_picker_placeholder: utility-bill.png"))
        val session = launcher.backend.session("quest-token")
        assertEquals(listOf("utility-bill.png"), QuestionnaireRoutes.files(session, "files.proofOfAddress"))
        // The first file row's upload alone is enough to enable Continue.
        assertTrue(continueButton.isEnabled)
        // The same name five times still yields five stored files; uploads are not merged by name.
        for (i in 1..5) pick(2, "button2", 105, "payslip-2026-11.pdf")
        assertEquals(5, QuestionnaireRoutes.files(session, "files.payslips").size)
        // Five files: the multi-file question's picker is turned off.
        val pickers = all(launcher.top.window.decorView).filter { it.id == R.id.gallaza_view_pick_file }
        // At five files the second picker is both disabled and unclickable, while the first row
        // stays usable.
        assertFalse(pickers[1].isEnabled || pickers[1].isClickable)
        assertTrue(pickers[0].isEnabled)
    }

    /**
     * Depth-first, pre-order: each view comes before its children's subtrees, and a view that is
     * not a ViewGroup ends the recursion.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun continueAndBackMoveThroughTheSectionsAndTheSubmittedAnswersReachTheBackend() {
        toTheFiles()
        // Each back press moves one section back, and the earlier answers are still shown.
        assertTrue(run("screen").contains("  gallaza_tv_questionnaire_section_number: 3/3"))
        var out = run("back", "wait 300", "screen")
        assertTrue(out.contains("  gallaza_tv_questionnaire_section_number: 2/3"))
        assertTrue(out.contains("  gallaza_choice_title: Savings"))
        out = run("back", "wait 300", "screen")
        assertTrue(out.contains("  gallaza_tv_questionnaire_section_number: 1/3"))
        assertTrue(out.contains("  gallaza_et_input_view: Ona Petraitė"))
        // Continue is pressed twice to return to the files section, where row 1 gets a file again
        // before the final submit.
        run("wait 1000", "tap gallaza_button_questionnaire_continue", "wait 1000", "tap gallaza_button_questionnaire_continue", "wait 1000")
        pick(1, "button1", 106, "utility-bill.png")
        // Continue on the last section submits every answer with a PUT on the identification.
        out = run("tap gallaza_button_questionnaire_continue", "wait 1500", "screen")
        assertTrue(out.contains("backend <- PUT identification/identifications/quest-scan-0001/"))
        // `!!` fails the test if the PUT stored nothing.
        val answers = QuestionnaireRoutes.answers(launcher.backend.session("quest-token"))!!
        assertEquals("Ona Petraitė", answers.getJSONObject("about").getJSONObject("name").getString("value"))
        // Answers are nested by section key then question key. The country is stored as its code
        // "LT" and the select as its value "savings", not as their shown labels.
        assertEquals("LT", answers.getJSONObject("about").getJSONObject("residence").getString("value"))
        assertEquals("savings", answers.getJSONObject("funds").getJSONObject("source").getString("value"))
        // A file answer holds the URL returned by its upload, not the picked file name.
        assertEquals("http://files.backend.local/quest-scan-0001/files.proofOfAddress/utility-bill.png",
            answers.getJSONObject("files").getJSONObject("proofOfAddress").getString("value"))
        // The flow goes on past the questionnaire: this partner's one country, then the start.
        assertTrue(out.contains("  gallaza_button_issuing_country_selection_predefined_country_start_identification: Start"))
        // Back there shows the questionnaire again, one screen of it: fetched anew, from its first section, with the
        // answers kept; back on that section opens the close dialog.
        out = run("back", "wait 500", "screen")
        // Exactly one counter line proves only one questionnaire screen was dumped, and that it
        // opens on the first section.
        assertEquals(listOf("  gallaza_tv_questionnaire_section_number: 1/3"), out.filter { it.startsWith("  gallaza_tv_questionnaire_section_number:") })
        assertTrue(out.contains("  gallaza_et_input_view: Ona Petraitė"))
        // On the first section, back has no earlier section to go to, so it asks whether to abort;
        // the four-space indent marks the dialog's title.
        assertTrue(run("back", "screen").contains("    alertTitle: Alert title abort identification information"))
    }
}
