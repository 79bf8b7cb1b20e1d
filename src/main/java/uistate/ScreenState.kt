package uistate

import app.flow4.DocumentFlow

/** What the identification screen shows while a document's steps are fetched. */
sealed class ScreenState {
    object Idle : ScreenState()
    object Loading : ScreenState()

    /** The document's steps arrived and are stored. */
    data class DocumentReady(val document: DocumentFlow) : ScreenState()
}
