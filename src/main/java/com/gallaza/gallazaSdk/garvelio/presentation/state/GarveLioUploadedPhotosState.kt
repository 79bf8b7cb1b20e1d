/*
 * Wraps a payload of any type as loading, success or error, and every variant carries a data
 * value, even Loading.
 */
package com.gallaza.gallazaSdk.garvelio.presentation.state

sealed class GarveLioUploadedPhotosState<R> {
    data class  Loading <T>(val data: T) : GarveLioUploadedPhotosState<T>()
    data class Success<T>(val data: T) : GarveLioUploadedPhotosState<T>()

    data class Error<T>(val data: T) : GarveLioUploadedPhotosState<T>()


    enum class GarveLioStatus {
        LOADING,
        SUCCESS,
        ERROR
    }
}
