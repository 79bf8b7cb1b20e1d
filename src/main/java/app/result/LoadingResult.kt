package app.result

/** A result that is still loading, or has arrived. */
sealed class LoadingResult<out T> {
    class Loading<T> : LoadingResult<T>()

    data class Success<T>(val data: T) : LoadingResult<T>()
}
