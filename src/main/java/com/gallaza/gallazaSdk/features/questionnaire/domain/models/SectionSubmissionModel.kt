package com.gallaza.gallazaSdk.features.questionnaire.domain.models

/** The answers to submit, by section key and then by question key. */
class SectionSubmissionModel(val sections: Map<String, Any?>)
