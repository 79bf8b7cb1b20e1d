/*
 * Mutable map entry for iterating a persistent hash map builder. setValue stores the new value
 * locally and passes it to the parent iterator, so the builder and this entry stay in step; it
 * returns the value held before the call.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.collections.mapentry

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.MapEntry
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderEntriesIterator

class PersistentMapEntry<K, V>(
    val parentIterator: PersistentHashMapBuilderEntriesIterator<K, V>,
    key: K,
    value: V
) : MapEntry<K, V>(key, value), MutableMap.MutableEntry<K, V> {

    /**
     * Shadows the base class value so that setValue can change what value returns.
     */
    private var _value: V = value
    override val value: V
        get() = _value

    // Writes the new value through to the builder being iterated
    override fun setValue(value: V): V {
        val oldValue = this.value
        this._value = value

        this.parentIterator.setValue(key, value)
        return oldValue
    }
}
