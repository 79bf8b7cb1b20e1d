/*
 * Holds video progress as a Compose MutableState, so writes recompose the readers.
 */
package com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel

import androidx.compose.runtime.MutableState

internal data class CameraOnBoardingVideoResources(
    val videoProgress: MutableState<Float>
)
