/*
 * Holds an IdentificationResultHandler in a ViewModel, so the handler shares that ViewModel's
 * lifetime.
 */
package app.listeners

import androidx.lifecycle.ViewModel
import garvelio.IdentificationResultHandler

class ResultsViewModelDependencies(val dependencies: IdentificationResultHandler) : ViewModel()
