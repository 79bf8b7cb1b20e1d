package app.datastore

/**
 * Turns a [CorruptionException] into the value to use instead, or rethrows it.
 */
interface CorruptionHandler<T> {
    fun handleCorruption(exception: CorruptionException): T
}
