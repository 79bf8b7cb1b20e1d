package com.gallaza.gallazaSdk.core.domain.models

/**
 * The partner's environment, sent by name in partner/info.
 */
enum class EnvironmentEnum {
    PRODUCTION,
    TESTING,
    FREEMIUM
}
