/*
 * A contract for managing push tokens and email and SMS subscriptions. It exposes the current
 * subscriptions and the push model, and notifies registered SubscriptionListener instances through
 * IEventNotifier.
 */
package app.subscriptions

import com.onesignal.common.events.IEventNotifier

interface SubscriptionManager : IEventNotifier<SubscriptionListener> {

    fun addOrUpdatePushSubscriptionToken(token: String, pack: PreparedListener)

    fun addEmailSubscription(email: String)

    fun addSmsSubscription(number: String)

    fun removeEmailSubscription(email: String)

    fun removeSmsSubscription(number: String)

    var subscriptions: Subscriptions

    /**
     * Nullable, so callers must handle the case where there is no push subscription.
     */
    val pushSubscriptionModel: SubscriptionModel?

}
