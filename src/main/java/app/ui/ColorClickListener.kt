package app.ui

import android.view.View
import app.questionnaire2.ColorPickedCallback
import app.questionnaire2.QuestionnaireAdapter
import com.skydoves.colorpickerview.ColorPickerDialog

/**
 * Opens the colour picker for a colour question's swatch (kind 1, the only kind the questionnaire
 * uses). A confirmed pick goes to ColorPickedCallback, which stores it as the answer; the dialog is
 * kept as the adapter's dialog so the questionnaire screen can dismiss it.
 */
class ColorClickListener(
    private val holder: QuestionnaireAdapter.ColorViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val adapter = holder.bindingAdapter as QuestionnaireAdapter
        val question = adapter.questions?.get(holder.bindingAdapterPosition)
        adapter.dialog = ColorPickerDialog.Builder(adapter.activity)
            .setTitle(question?.title)
            .setPositiveButton(android.R.string.ok, ColorPickedCallback(holder, question, adapter))
            .attachAlphaSlideBar(false)
            .attachBrightnessSlideBar(true)
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
