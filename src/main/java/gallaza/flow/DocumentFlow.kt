/*
 * Two setters hand in the step list and the current document class, goToNextDocument moves on, and
 * the other members are yes/no queries plus a getter that may return null.
 */
package gallaza.flow

import app.flow4.DocumentFlow as DocumentQueue
import app.flow4.Step2 as DocumentStep

/** Position questions about the current document's steps; [DocumentFlowController] answers them. */
interface DocumentFlow {
    /**
     * DocumentQueue is app.flow4.DocumentFlow imported under another name, not this interface.
     */
    fun setCurrentDocumentClass(currentDocumentClass: DocumentQueue)
    fun hasNextNonFaceDocument(): Boolean
    fun isNextDocumentFace(): Boolean
    fun isCurrentStepSkippable(): Boolean
    fun isLastDocument(): Boolean
    fun isBeforeFaceStep(): Boolean
    fun isNextDocumentEid(): Boolean
    /**
     * The result is nullable, so callers must handle having no current document class.
     */
    fun getCurrentDocumentClass(): DocumentQueue?
    fun goToNextDocument()
    fun setDocuments(documents: List<DocumentStep>)
}
