package app.datasource

import app.datastore.CorruptionException
import app.datastore.CorruptionHandler
import java.io.IOException

/**
 * An implementation of [CorruptionHandler] that always invokes the [produceNewData] function when asked to
 * produce data.
 */
class ProducingDataSource<T>(@JvmField val produceNewData: ((CorruptionException) -> T)) : CorruptionHandler<T> {
    @Throws(IOException::class)
    override fun handleCorruption(exception: CorruptionException): T {
        // The exception is passed to produceNewData. Its result is returned, and anything it
        // throws propagates.
        return produceNewData.invoke(exception)
    }
}
