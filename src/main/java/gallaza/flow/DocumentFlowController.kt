/*
 * Answers position questions about a document step queue, which must be set with
 * setCurrentDocumentClass before use. An index of -1 means no step has started yet. The query
 * methods compare the current or next step name against fixed names such as FACE and EID, and they
 * throw NullPointerException when no queue is set. goToNextDocument and setDocuments do nothing in
 * that case.
 */
package gallaza.flow

import app.flow4.DocumentFlow as DocumentQueue
import app.flow4.Step2 as DocumentStep
import app.flow4.UploadState

class DocumentFlowController : DocumentFlow {

    private var currentDocumentClass: DocumentQueue? = null

    override fun setCurrentDocumentClass(currentDocumentClass: DocumentQueue) {
        this.currentDocumentClass = currentDocumentClass
    }

    override fun hasNextNonFaceDocument(): Boolean {
        val documentStorage: DocumentQueue = currentDocumentClass!!
        // Example: with 3 steps and index 1, the next index is 2, which is in range, so the result
        // depends on whether step 2 is named FACE. At index 2 the result is false.
        return documentStorage.index + 1 < documentStorage.steps.size && documentStorage.steps[documentStorage.index + 1].name != "FACE"
    }

    override fun isNextDocumentFace(): Boolean {
        val documentStorage: DocumentQueue = currentDocumentClass!!
        if (documentStorage.index + 1 < documentStorage.steps.size) {
            return documentStorage.steps[documentStorage.index + 1].name == "FACE"
        }
        return false
    }

    override fun isCurrentStepSkippable(): Boolean {
        val documentStorage: DocumentQueue = currentDocumentClass!!
        // Index -1 counts as skippable before any step name is read. Otherwise only the FACE, NFC,
        // MIRALIA and EID steps are skippable.
        return documentStorage.index == -1 || documentStorage.getCurrentStepName() == "FACE" || documentStorage.getCurrentStepName() == "NFC" || documentStorage.getCurrentStepName() == "MIRALIA" || documentStorage.getCurrentStepName() == "EID"
    }

    override fun isLastDocument(): Boolean {
        val documentStorage: DocumentQueue = currentDocumentClass!!
        // This is also true for an empty step list at index -1, since 0 >= 0.
        return documentStorage.index + 1 >= documentStorage.steps.size
    }

    override fun isBeforeFaceStep(): Boolean {
        val documentStorage: DocumentQueue = currentDocumentClass!!
        // This is true at index -1 or on any step other than FACE, so steps after FACE also return
        // true.
        return documentStorage.index == -1 || documentStorage.getCurrentStepName() != "FACE"
    }

    override fun isNextDocumentEid(): Boolean {
        val documentStorage: DocumentQueue = currentDocumentClass!!
        if (documentStorage.index + 1 < documentStorage.steps.size) {
            return documentStorage.steps[documentStorage.index + 1].name == "EID"
        }
        return false
    }

    override fun getCurrentDocumentClass(): DocumentQueue? {
        return currentDocumentClass
    }

    override fun goToNextDocument() {
        currentDocumentClass?.moveToNext()
    }

    /**
     * Replaces the queue's steps, resets its index to -1 and gives each step a WaitingToUpload
     * state in the same order, so states line up with steps one-to-one.
     */
    override fun setDocuments(documents: List<DocumentStep>) {
        currentDocumentClass?.let { docClass ->
            docClass.index = -1
            docClass.steps = documents
            docClass.states = documents.map {
                UploadState.WaitingToUpload(step = it)
            }
        }
    }
}
