/*
 * Handles the response of a questionnaire file upload by recording the file in the user details
 * store and in the adapter's answers, marking the upload valid and refreshing the question's row.
 * UriSelectedCallback creates one per upload after setting the "file_upload" validity to false,
 * and this callback sets it back to true.
 */
package app.callbacks

import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionFileUploadResponseModel
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionTypeEnum
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireQuestion
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import gallaza.config.value.ConfigValue

internal class FileUploadCallback(
    private val question: QuestionnaireQuestion,
    private val fragment: QuestionnaireFragment,
    private val questionKey: String,
    private val fileUrl: String?
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        // Null or any other response type throws ClassCastException, because the cast is
        // non-nullable and unchecked.
        val uploadResponse = response as QuestionFileUploadResponseModel
        val uploadValue = uploadResponse.value

        // Store URLs based on question type
        when (question.type) {
            QuestionTypeEnum.FILE -> {
                // The answer takes the server value through a safe cast, so a non-String value
                // becomes null, while fileUrls keeps the fileUrl given at construction.
                val singleUrl = uploadValue as? String
                fragment.gallazaMainViewModel.userDetailsStore.fileUrls[questionKey] = fileUrl
                fragment.adapter?.answers?.put(
                    questionKey,
                    mutableMapOf("value" to ConfigValue.StringValue(singleUrl))
                )
            }
            QuestionTypeEnum.FILE_MULTI -> {
                val multipleUrls = uploadValue as? MutableList<String>
                val store = fragment.gallazaMainViewModel.userDetailsStore

                // The list is created on first use, so later uploads for the same key append to
                // it; fileUrl is added even when null.
                if (store.fileLists[questionKey] == null) {
                    store.fileLists[questionKey] = arrayListOf()
                }
                store.fileLists[questionKey]?.add(fileUrl)

                // The answer is replaced by the server's list and not merged with the earlier
                // answer.
                fragment.adapter?.answers?.put(
                    questionKey,
                    mutableMapOf("value" to ConfigValue.StringListValue(multipleUrls))
                )
            }
            else -> Unit
        }

        // Update validation state
        fragment.adapter?.let { a ->
            a.validity["file_upload"] = true
            // The event is true only when no entry in validity is false, so another failing check
            // keeps it false.
            fragment.adapter?.validityLiveData?.value = Event(!a.validity.containsValue(false))
        }

        // Notify adapter
        if (fragment.adapter != null) {
            fragment.adapter?.questions?.let { questions ->
                val index = questions.indexOf(question)
                fragment.adapter?.notifyItemChanged(index)
                // Clearing currentQuestion ends this upload, since UriSelectedCallback does
                // nothing while it is null.
                fragment.adapter?.currentQuestion = null
            }
        }
    }
}
