/*
 * Starts a questionnaire file upload for a picked file by reading its display name through the
 * content resolver, setting the adapter's "file_upload" validity to false, building the request
 * and passing a FileUploadCallback to the upload use case. Nothing happens unless the adapter has
 * a current question with a non-null key. For FILE_MULTI questions the request carries the names
 * already in the answer plus the new one, while other types send only the new name.
 */
package app.callbacks

import android.net.Uri
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionFileUploadModel
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import gallaza.config.value.ConfigValue
import java.util.LinkedHashMap
import vision.internal.KeyJoiner

internal class UriSelectedCallback(
    private val fragment: QuestionnaireFragment
) : (Any?) -> Unit {
    override fun invoke(selectedUri: Any?) {
        val fileUri = selectedUri as Uri
        val context = fragment.requireContext()
        val contentResolver = context.contentResolver
        val projection: Array<String>? = null
        // A null projection asks for all columns, and a null cursor gives a null file name.
        val cursor = contentResolver.query(fileUri, projection, null, null, null)
        
        // use closes the cursor even if reading fails, and a missing _display_name column or an
        // empty result gives null.
        val fileName = cursor?.use {
            val nameIndex = it.getColumnIndex("_display_name")
            if (nameIndex >= 0 && it.moveToFirst()) it.getString(nameIndex) else null
        }
        
        // The request uses this name from the storage manager, while the display name read above
        // is what the callback later stores.
        val expectedFileName = fragment.gallazaMainViewModel.internalStorageManager.getFileName(fileUri)
        val currentQuestion = fragment.adapter?.currentQuestion
        
        if (currentQuestion != null && currentQuestion.key != null) {
            val currentSection = fragment.questionnaireViewModel.currentSection
            val fullKey = KeyJoiner.joinKeys(currentSection?.key, ".", currentQuestion.key)

            fragment.adapter?.let { adapter ->
                adapter.validity["file_upload"] = false
                fragment.adapter?.validityLiveData?.value = Event(!adapter.validity.containsValue(false))
            }

            var requestModel = QuestionFileUploadModel(expectedFileName)
            
            if (currentQuestion.type == QuestionTypeEnum.FILE_MULTI) {
                val adapterAnswers = fragment.adapter?.answers?.get(currentQuestion.key) as Map<*, *>?
                    ?: LinkedHashMap<String, Any?>()

                // Example: an answer holding ["a.pdf"] plus the new "b.pdf" gives ["a.pdf",
                // "b.pdf"] in a copy, leaving the stored answer unchanged; with no list stored,
                // the request holds just the new name.
                val valueList = (adapterAnswers["value"] as? ConfigValue.StringListValue)?.value?.toMutableList()

                valueList?.add(expectedFileName)
                
                val filesList = valueList ?: listOf(expectedFileName)
                requestModel = QuestionFileUploadModel(filesList)
            }

            fragment.gallazaMainViewModel.uploadQuestionnaireFileUseCase.upload(
                fullKey,
                requestModel,
                FileUploadCallback(
                    question = currentQuestion,
                    fragment = fragment,
                    questionKey = currentQuestion.key!!,
                    fileUrl = fileName
                )
            )
        }
    }
}
