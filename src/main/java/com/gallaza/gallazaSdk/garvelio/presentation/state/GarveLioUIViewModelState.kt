package com.gallaza.gallazaSdk.garvelio.presentation.state

import identification.results.ui.GarveLioUIViewModel

/**
 * All three states carry a full GarveLioUIViewModel; only the subclass distinguishes
 * finished, in-progress and reset.
 */
sealed class GarveLioUIViewModelState<T> {
    data class UploadsFinished<T>(val data: GarveLioUIViewModel) :
        GarveLioUIViewModelState<T>()

    data class InProgress<T>(val data: GarveLioUIViewModel) :
        GarveLioUIViewModelState<T>()

    data class Reset<T>(val data: GarveLioUIViewModel) :
        GarveLioUIViewModelState<T>()



}
