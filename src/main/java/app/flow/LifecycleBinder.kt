/*
 * Declares a single hook for attaching an object to a LifecycleOwner.
 */
package app.flow

interface LifecycleBinder {
    fun observeLifecycle(lifecycle: androidx.lifecycle.LifecycleOwner)
}
