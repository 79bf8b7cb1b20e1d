/*
 * Callbacks for subscription additions, removals and changes; the change callback also receives
 * the ModelChangedArgs describing what changed.
 */
package app.subscriptions

import com.onesignal.common.modeling.ModelChangedArgs
import subscriptionapi.Subscription

interface SubscriptionListener {

    fun onSubscriptionAdded(model: Subscription)

    fun onSubscriptionRemoved(model: Subscription)

    fun onSubscriptionChanged(model: Subscription, property: ModelChangedArgs)
}
