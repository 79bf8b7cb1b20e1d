package com.gallaza.gallazaSdk.idenfycore.networking

/**
 * A value that is loading or loaded, as LiveData hands it to screens.
 */
data class Resource<out T>(val status: Status, val data: T?) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data)
    }
}
