// Stands in for OneSignal's com.onesignal.common.events.IEventNotifier (not served): something
// that handlers of type THandler subscribe to.
package com.onesignal.common.events

interface IEventNotifier<THandler> {
    fun subscribe(handler: THandler)

    fun unsubscribe(handler: THandler)
}
