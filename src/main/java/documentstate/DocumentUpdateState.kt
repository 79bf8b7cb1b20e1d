package documentstate

import app.flow4.DocumentFlow

/**
 * State for document update operations
 */
sealed class DocumentUpdateState {

    /**
     *  Loading document state
     */
    object Loading : DocumentUpdateState()

    /**
     * Neither loading nor holding an updated document.
     */
    object Idle : DocumentUpdateState()

    /**
     * Success document state carrying the updated document.
     */
    data class Success(
        val updatedDocument: DocumentFlow
    ) : DocumentUpdateState()
}
