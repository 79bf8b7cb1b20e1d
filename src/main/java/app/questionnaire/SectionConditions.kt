package app.questionnaire

import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireSection
import gallaza.config.value.ConfigValue

/** Whether this section shows for the answers given so far; see [QuestionnaireConditions.evaluateSection]. */
fun QuestionnaireSection?.evaluateSection(
    values: Map<String, Map<out String?, Map<String, ConfigValue?>>>
): Boolean? = QuestionnaireConditions.evaluateSection(this, values)
