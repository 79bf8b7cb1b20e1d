package usecases

import app.gallaza.viewmodel.GallazaFlowViewModel
import app.listeners.AuthenticationResultViewModel

/**
 * Holds the two view models that the continue-flow handlers need while an integrator's custom
 * waiting fragment is shown (see app.flow.AuthenticationFragmentLambda).
 */
class WaitForContinueFlowUseCase(
    val viewModel: GallazaFlowViewModel,
    val resultViewModel: AuthenticationResultViewModel
)
