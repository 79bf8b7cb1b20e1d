package com.gallaza.gallazaSdk.features.questionnaire.domain.models

/** The body that submits a questionnaire's answers. */
class QuestionnaireSubmissionModel(val questionnaire: SectionSubmissionModel)
