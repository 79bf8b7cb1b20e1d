/*
 * Returns the stored state when it is a ReadFinalState; otherwise calls f(), turning any throw
 * into a ReadException, then returns c(requiredVersion).
 */
package app.datastore

internal suspend fun readState(dataStorage: DataStoreImpl<Any>, requiredVersion: Boolean): Any {
    if (dataStorage.g.a() is ReadFinalState<*>) {
        return dataStorage.g.a()
    }
    try {
        dataStorage.f()
    } catch (e: Throwable) {
        return ReadException<Any>(e, -1)
    }
    return dataStorage.c(requiredVersion)
}
