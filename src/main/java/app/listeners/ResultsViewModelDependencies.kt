package app.listeners

import androidx.lifecycle.ViewModel as r0_2
import garvelio.IdentificationResultHandler

/**
 * Exposes the result handler as a public property and adds nothing else.
 */
class ResultsViewModelDependencies(val dependencies: IdentificationResultHandler) : r0_2()
