package app.datastore

import kotlin.jvm.internal.Ref

internal suspend fun <T> readDataOrHandleCorruption(
    rethrowException: Ref.ObjectRef<T>,
    dataStoreScope: DataStoreImpl<T>,
    expectedValue: Ref.IntRef
) {
    // Results leave through the Ref holders; if the read throws, the value already in
    // rethrowException is kept.
    try {
        rethrowException.element = dataStoreScope.g()
        expectedValue.element = dataStoreScope.e().d()
    } catch (e: CorruptionException) {
        // Corrupted data: write the last read value back and take the resulting version.
        expectedValue.element = dataStoreScope.h(rethrowException.element, true)
    }
}
