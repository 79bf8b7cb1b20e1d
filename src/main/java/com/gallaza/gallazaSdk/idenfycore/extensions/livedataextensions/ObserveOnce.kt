/*
 * Forwards only the first value delivered to the caller's observer, then unregisters the wrapper.
 */
package com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes LiveData for a single value, then removes the observer.
 */
fun <T> LiveData<T>.observeOnce(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<T>
) {
    observe(
        lifecycleOwner,
        object : Observer<T> {
            override fun onChanged(value: T) {
                observer.onChanged(value)
                // Removing after forwarding still delivers this value; this is the wrapper, not
                // the caller's observer.
                removeObserver(this)
            }
        }
    )
}
