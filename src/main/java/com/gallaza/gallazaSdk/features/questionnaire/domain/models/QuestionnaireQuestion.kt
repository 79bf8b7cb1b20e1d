package com.gallaza.gallazaSdk.features.questionnaire.domain.models

/**
 * One question of a questionnaire section. Its answer is stored under [key]; [condition]
 * ("section.field==value", joined by "&&" or "||") shows it only for matching earlier answers.
 */
class QuestionnaireQuestion(
    val key: String?,
    val type: QuestionTypeEnum?,
    val title: String?,
    val description: String?,
    val placeholder: String?,
    val required: Boolean?,
    val condition: String?,
    val choices: List<QuestionChoice>?,
)
