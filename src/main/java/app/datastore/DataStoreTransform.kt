/*
 * Declares a suspending transform step over a value of T, extending DataStoreFunction.
 */
package app.datastore

public interface DataStoreTransform<T> : DataStoreFunction<T> {
    suspend fun transform(value: T)
}
