package com.gallaza.gallazaSdk.features.privacypolicy.domain.models

/**
 * Body of /identification/submit-privacy-policy: the language of the policy shown and the user's
 * answer.
 */
data class SubmitPrivacyPolicy(
    val language: String,
    val accepted: Boolean
)
