package app.questionnaire2

import android.view.View
import gallaza.config.value.ConfigValue

/**
 * What a multi-file question's list needs to remove a file: the uploaded file URLs (the answer),
 * their display names, the questionnaire adapter and the question's row.
 */
class FileCallbacks(
    @JvmField val titles: MutableList<String>,
    @JvmField val subtitles: MutableList<String?>?,
    @JvmField val presenter: QuestionnaireAdapter,
    @JvmField val callback: QuestionnaireAdapter.MultiFileViewHolder
) {
    /** Drops the file at [position] and stores the remaining URLs as the answer. */
    fun remove(position: Int) {
        titles.removeAt(position)
        if (subtitles != null && position < subtitles.size) subtitles.removeAt(position)
        val question = presenter.questions?.get(callback.bindingAdapterPosition)
        if (question?.required == true) {
            presenter.validity[question.key] = titles.isNotEmpty()
        }
        callback.fileRecyclerView.visibility = if (titles.isEmpty()) View.INVISIBLE else View.VISIBLE
        callback.placeholderView.visibility = if (titles.isEmpty()) View.VISIBLE else View.INVISIBLE
        question?.key?.let { key ->
            presenter.answers[key] = linkedMapOf<String, ConfigValue?>("value" to ConfigValue.StringListValue(ArrayList(titles)))
        }
        // Below five files the picker takes new ones again.
        if (titles.size < 5) {
            callback.pickerView.isEnabled = true
            callback.pickerView.isClickable = true
            callback.previewView.alpha = 1f
        }
        presenter.validityLiveData.value =
            com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event(!presenter.validity.containsValue(false))
    }
}
