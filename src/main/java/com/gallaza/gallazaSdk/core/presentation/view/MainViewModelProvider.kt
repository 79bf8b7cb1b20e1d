/*
 * Builds a new CameraViewModel on every call, taking shared dependencies from the activity's
 * gallazaMainViewModel and creating its helper objects fresh each time.
 */
package com.gallaza.gallazaSdk.core.presentation.view

import app.camera.presentation.CameraViewModel
import cropping.CroppingArea
import documentanalysis.ui.PreviewManager
import photoupload.PhotoCroppingTypeMapping
import photoupload.StateHolder

class MainViewModelProvider(
    private val activity: DIProvidingBaseActivity,
) : () -> Any {
    /**
     * gallazaMainViewModel is read at call time, so it must be ready before this runs; cropping
     * state starts from CroppingArea(0f).
     */
    override fun invoke(): Any = CameraViewModel(
        activity.gallazaMainViewModel.diProvider.dispatcherProvider,
        StateHolder(CroppingArea(0f)),
        activity.gallazaMainViewModel,
        activity.gallazaMainViewModel.diProvider.cameraDataStateStore,
        activity.gallazaMainViewModel.diProvider.coroutineProvider,
        PhotoCroppingTypeMapping(),
        PreviewManager(),
    )
}
