package com.gallaza.gallazaSdk.features.questionnaire.domain.models

/**
 * Answer of a questionnaire file upload: the stored file's URL, or the list of URLs for a
 * multi-file question.
 */
class QuestionFileUploadResponseModel(val value: Any?)
