package com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model

/**
 * Chooses whether, and how, photo-taking instructions are shown to the end user.
 */
enum class GallazaInstructionsType {

    /**
     * Represents no instructions type. No instructions are set for the end user for how to take the photo.
     */
    NONE,

    /**
     * Represents pop up message instructions type. End user sees the message, that indicates how to take the photo.
     */
    DIALOG
}
