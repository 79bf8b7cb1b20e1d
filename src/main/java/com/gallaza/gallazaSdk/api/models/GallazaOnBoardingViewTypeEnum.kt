package com.gallaza.gallazaSdk.api.models

/** How the document onboarding is shown: one screen, or a static screen before each step. */
enum class GallazaOnBoardingViewTypeEnum {
    SINGLE,
    MULTIPLE_STATIC
}
