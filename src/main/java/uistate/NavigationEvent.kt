package uistate

/**
 * What the flow asks the activity to do next (GallazaMainState.navigationEvents, observed by
 * RestartNavigationObserver): nothing yet, already handled, or restart at the initial view.
 */
sealed class NavigationEvent {
    object Idle : NavigationEvent()
    object Handled : NavigationEvent()
    object RestartRequested : NavigationEvent()
}
