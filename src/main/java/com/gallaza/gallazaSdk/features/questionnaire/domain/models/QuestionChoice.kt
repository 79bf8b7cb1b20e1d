package com.gallaza.gallazaSdk.features.questionnaire.domain.models

/** One option of a radio, select or multi-select question: the answer stores its key. */
class QuestionChoice(val key: String?, val title: String?)
