package vn

/** The state of a face photo's check: still loading, passed, or failed with its cause. */
sealed class LoadingResult {
    object Loading : LoadingResult()

    data class Success(val data: Any?) : LoadingResult()

    data class Error(val error: Throwable?) : LoadingResult()
}
