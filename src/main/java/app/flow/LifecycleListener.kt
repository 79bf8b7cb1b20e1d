/*
 * Declares one no-argument callback that implementers run on a lifecycle event.
 */
package app.flow

interface LifecycleListener {
    fun onLifecycleEvent()
}
