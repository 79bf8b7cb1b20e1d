package com.gallaza.gallazaSdk.api.models

/** When the document-selection screen moves on: at the tap on a document type, or at the continue button. */
enum class GallazaDocumentSelectionTypeEnum {
    NAVIGATE_ON_CONTINUE_BUTTON,
    NAVIGATE_ON_ITEM_SELECTION
}
