package com.gallaza.gallazaSdk.features.questionnaire.domain.models

/** One page of a questionnaire; [condition] works as the questions' one does. */
class QuestionnaireSection(
    val key: String?,
    val title: String?,
    val description: String?,
    val condition: String?,
    val questions: List<QuestionnaireQuestion>?,
)
