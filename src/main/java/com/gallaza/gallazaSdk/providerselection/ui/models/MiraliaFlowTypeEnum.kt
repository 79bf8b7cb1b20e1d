package com.gallaza.gallazaSdk.providerselection.ui.models

/**
 * How the provider login runs: as the regular start of the identification (a session is started
 * first), or as a login-only retake of an identification already under way.
 */
enum class MiraliaFlowTypeEnum {
    REGULAR,
    RETAKE_ONLY_LOGIN,
}
