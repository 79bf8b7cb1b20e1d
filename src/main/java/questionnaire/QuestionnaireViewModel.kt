/*
 * Steps through the sections of a questionnaire, showing only sections whose condition holds and
 * that have visible questions. moveNext and moveBack change sectionIndex and currentSection
 * together, test the new section with QuestionnaireConditions and collectQuestions, and call
 * themselves again to pass over hidden sections. questionnaire must be set before moveNext runs.
 * skippedCount rises on each successful forward move and falls on each successful backward one.
 */
package questionnaire

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.questionnaire.QuestionnaireConditions
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireModel
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireQuestion
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireSection
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import gallaza.config.value.ConfigValue

class QuestionnaireViewModel : ViewModel() {

    internal var questionnaire: QuestionnaireModel? = null
    internal var currentSection: QuestionnaireSection? = null
    internal var sectionIndex = 0
    internal var skippedCount = 0

    val nextEvents = MutableLiveData<Event<Boolean>>()
    val backEvents = MutableLiveData<Event<Boolean>>()

    fun collectQuestions(
        section: QuestionnaireSection?,
        data: Map<String, Map<String, Map<String, ConfigValue>>>
    ): ArrayList<QuestionnaireQuestion> {
        val out = ArrayList<QuestionnaireQuestion>()

        // An explicit section wins over currentSection; if both are null an empty list comes back.
        val questions = section?.questions ?: currentSection?.questions ?: return out

        questions.forEach { question ->

            if (question.condition.isNullOrEmpty()) {
                out.add(question)
            } else {
                // Only the first list of the split is used.
                val split = QuestionnaireConditions.splitByCondition(question, data)

                if (split.first.isNotEmpty()) {
                    out.addAll(split.first)
                }
            }
        }

        // toSet keeps first-seen order and drops questions equal to an earlier one.
        return ArrayList(out.toSet())
    }

    fun moveNext(data: Map<String, Map<String, Map<String, ConfigValue>>>): Boolean {
        sectionIndex++

        val movedNext = if (questionnaire?.sections?.size!! > sectionIndex) {
            currentSection = questionnaire?.sections?.get(sectionIndex)
            true
        } else {
            false
        }

        // A section is shown only if its condition holds and it has at least one visible question.
        val hasNext = if (movedNext && currentSection?.condition != null && currentSection!!.condition!!.length > 0) {
            if (QuestionnaireConditions.evaluateSection(currentSection, data) == true) {
                collectQuestions(null, data).isNotEmpty()
            } else {
                false
            }
        } else {
            movedNext && collectQuestions(null, data).isNotEmpty()
        }

        if (hasNext) {
            skippedCount++
            return true
        }

        // A hidden section leads to another step; once sectionIndex reaches the section count, the
        // call returns false and leaves the index one past the end.
        return if (sectionIndex < questionnaire?.sections?.size ?: 0) {
            moveNext(data)
        } else {
            return false
        }
    }

    fun moveBack(data: Map<String, Map<String, Map<String, ConfigValue>>>): Boolean {
        sectionIndex--

        val movedBack = if (sectionIndex >= 0) {
            currentSection = questionnaire?.sections?.get(sectionIndex)
            true
        } else {
            false
        }

        val hasNext = if (movedBack && currentSection?.condition != null && currentSection!!.condition!!.length > 0) {
            if (QuestionnaireConditions.evaluateSection(currentSection, data) == true) {
                collectQuestions(null, data).isNotEmpty()
            } else {
                false
            }
        } else {
            movedBack && collectQuestions(null, data).isNotEmpty()
        }

        if (hasNext) {
            skippedCount--
            return true
        }

        // The search stops at index 0: if that section is hidden too, the result is false with
        // sectionIndex 0 and currentSection the first section.
        return if (sectionIndex > 0) {
            moveBack(data)
        } else {
            return false
        }
    }
}
