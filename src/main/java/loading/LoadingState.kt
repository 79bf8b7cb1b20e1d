package loading

/**
 * What the SDK is loading, as posted on the main view model's loadingState.
 */
sealed class LoadingState {
    /** The liveness (Zoom) session is being initialized. */
    data object ZoomInitializing : LoadingState()
}
