package app.confirmation.data

import app.flow4.DocumentTypeData
import app.flow4.Step2

/** What the confirmation screen lists: the document's steps, its type, and whether the face step is a liveness check. */
class ConfirmationState(
    val steps: List<Step2>,
    val documentTypeData: DocumentTypeData,
    val zoomLiveliness: Boolean,
)
