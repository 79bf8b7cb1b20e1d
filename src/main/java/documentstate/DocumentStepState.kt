package documentstate

/**
 * State for document update process
 */
sealed class DocumentStepState {
    /**
     * Marks the two ends of the document update process.
     */
    object Start : DocumentStepState()
    object Finished : DocumentStepState()
}
