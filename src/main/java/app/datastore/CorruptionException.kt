package app.datastore

import java.io.IOException

/**
 * Thrown when stored data can't be read back; a [CorruptionHandler] decides what replaces it.
 */
class CorruptionException(message: String, cause: Throwable? = null) : IOException(message, cause)
