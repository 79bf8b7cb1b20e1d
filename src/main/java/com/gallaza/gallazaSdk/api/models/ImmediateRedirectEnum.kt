package com.gallaza.gallazaSdk.api.models

/** Whether the SDK closes right after the upload instead of showing the result screens. */
enum class ImmediateRedirectEnum {
    NONE,
    FULL
}
