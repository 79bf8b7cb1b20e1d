package com.gallaza.gallazaSdk.garvelio.domain.models

/**
 * what type of navigation to use
 */
enum class NavigationEnum {

    SESSION_EXPIRED,
    TOO_MANY_ATTEMPTS,
    ERROR
}
