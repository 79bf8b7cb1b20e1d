package com.gallaza.gallazaSdk.core.presentation.view

import app.listeners.AuthenticationResultViewModel
import navigation.ErrorNavigationPolicy

class IdentificationStepsProvider(
    private val activity: DIProvidingBaseActivity,
) : () -> Any {
    /**
     * Dependencies are read from the activity on each call, so gallazaMainViewModel must be ready
     * by then. ErrorNavigationPolicy and uploadStatusController() are also created fresh on each
     * invocation.
     */
    override fun invoke(): Any = AuthenticationResultViewModel(
        activity.gallazaMainViewModel.identificationUserDetailsService,
        activity.gallazaMainViewModel.getIdentificationStepsStateUIUseCase,
        activity.gallazaMainViewModel.cameraSessionController,
        ErrorNavigationPolicy(activity.gallazaMainViewModel.gallazaSettings),
        activity.gallazaMainViewModel.garveLioChecker,
        activity.gallazaMainViewModel.storeIdentificationCallbackStatus,
        activity.gallazaMainViewModel.diProvider.networkStore,
        activity.gallazaMainViewModel.diProvider.coroutineProvider,
        activity.onRetakeStepsListUseCase,
        activity.gallazaMainViewModel,
    )
}
