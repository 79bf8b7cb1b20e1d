package com.gallaza.gallazaSdk.features.questionnaire.domain.models

/** The questionnaire of an identification, as the backend sends it: its sections, in order. */
class QuestionnaireList(val sections: List<QuestionnaireSection>?)
