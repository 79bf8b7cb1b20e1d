package com.gallaza.gallazaSdk.features.questionnaire.domain.models

/**
 * Body of a questionnaire file upload: one file name, or the whole list for a multi-file question.
 */
class QuestionFileUploadModel(val value: Any)
