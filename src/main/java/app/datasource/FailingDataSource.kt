/*
 * Handles datastore corruption by rethrowing the same exception instead of producing replacement
 * data.
 */
package app.datasource

import app.datastore.CorruptionException
import app.datastore.CorruptionHandler

class FailingDataSource<T> : CorruptionHandler<T> {
    @Throws(CorruptionException::class)
    override fun handleCorruption(exception: CorruptionException): T {
        throw exception
    }
}
