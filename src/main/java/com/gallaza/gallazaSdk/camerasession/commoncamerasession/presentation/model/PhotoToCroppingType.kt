package com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model

enum class PhotoToCroppingType {
    /**
     * A scan animation and message are shown when a document is scanning.
     */
    DOCUMENT_RECTANGLE,

    /**
     * No scan animation and message are shown when a face is scanning.
     */
    FACE,
    /**
     * Document variant of DOCUMENT_RECTANGLE without the rectangle.
     */
    DOCUMENT_NO_RECTANGLE
}
