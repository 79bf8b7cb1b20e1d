/*
 * Two-value flag for the manual waiting screen: still waiting or finished.
 */
package com.gallaza.gallazaSdk.garvelio.presentation.state

enum class ManualWaitingScreenState {
    WAITING,
    FINISHED
}
