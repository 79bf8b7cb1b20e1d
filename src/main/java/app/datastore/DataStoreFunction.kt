package app.datastore

/**
 * Marker of the functions a data store of values of type T runs over them.
 */
interface DataStoreFunction<T>
