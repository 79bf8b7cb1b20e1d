/*
 * Groups fixed texts with two StateFlows, one of ManualWaitingScreenState and one of String time
 * text, plus BackToAccountButtonResources for a waiting screen.
 */
package com.gallaza.gallazaSdk.api.ui

import com.gallaza.gallazaSdk.garvelio.presentation.state.BackToAccountButtonResources
import com.gallaza.gallazaSdk.garvelio.presentation.state.ManualWaitingScreenState
import kotlinx.coroutines.flow.StateFlow

data class ManualReviewingGarveLioStatusWaitingComposeViewResources(
    val title: String,
    val description: String,
    val durationDescription: String,
    val firstCardTitle: String,
    val secondCardTitle: String,
    val state: StateFlow<ManualWaitingScreenState>,
    val time: StateFlow<String>,
    val backToAccountButtonResources: BackToAccountButtonResources
)
