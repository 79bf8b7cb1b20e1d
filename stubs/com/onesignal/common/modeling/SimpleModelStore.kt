// Stands in for OneSignal's com.onesignal.common.modeling.SimpleModelStore (not served): a named
// store of models kept in memory, found by id. `create` makes a blank model.
package com.onesignal.common.modeling

import preferences.PreferencesService

open class SimpleModelStore<T : Model>(
    val create: () -> T,
    val name: String,
    val prefs: PreferencesService,
) {
    private val models = mutableListOf<T>()

    operator fun get(id: String): T? = synchronized(models) { models.firstOrNull { it.id == id } }

    open fun replaceAll(models: List<T>, tag: String) {
        synchronized(this.models) {
            this.models.clear()
            this.models.addAll(models)
        }
    }
}
