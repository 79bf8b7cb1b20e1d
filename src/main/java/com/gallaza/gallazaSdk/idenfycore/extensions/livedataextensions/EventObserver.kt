package com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is only called if the [Event]'s contents has not been handled.
 */
internal class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        // An event already taken elsewhere, or redelivered on resubscription, yields null and the
        // callback is skipped.
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
