package com.gallaza.gallazaSdk.features.questionnaire.domain.models

/** A questionnaire as the screens go through it: its sections, in order. */
class QuestionnaireModel(val sections: List<QuestionnaireSection>?)
