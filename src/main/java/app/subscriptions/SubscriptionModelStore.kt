/*
 * Persists SubscriptionModel instances through SimpleModelStore under the "subscriptions" name,
 * with Factory creating blank models. A replaceAll tagged HYDRATE first copies sdk, deviceOS,
 * carrier, appVersion and status from the stored model with the same id onto the first push
 * subscription in the incoming list; any other tag goes straight to the base class.
 */
package app.subscriptions

import com.onesignal.common.modeling.SimpleModelStore
import preferences.PreferencesService

internal class SubscriptionModelStore(prefs : PreferencesService) : SimpleModelStore<SubscriptionModel>(Factory, "subscriptions", prefs) {

    /**
     * Passed to the base constructor as the factory that produces empty SubscriptionModel
     * instances.
     */
    object Factory : (() -> SubscriptionModel) {
        override operator fun invoke() : SubscriptionModel = SubscriptionModel()
    }

    override fun replaceAll(models: List<SubscriptionModel>, tag: String)
    {
        when (tag) {
            "HYDRATE" -> {
                // The lock is taken on the incoming list object, not on the store.
                synchronized(models) {
                    // when hydrating, the first push subscription keeps the device details
                    // already stored for it locally
                    for (subscription in models) {
                        if (subscription.type == SubscriptionType.PUSH) {
                            // If no stored model has this id, the incoming push subscription is
                            // kept unchanged.
                            val existingSubscription = this[subscription.id]

                            if (existingSubscription != null) {
                                subscription.sdk = existingSubscription.sdk
                                subscription.deviceOS = existingSubscription.deviceOS
                                subscription.carrier = existingSubscription.carrier
                                subscription.appVersion = existingSubscription.appVersion
                                subscription.status = existingSubscription.status
                            }
                            // The loop stops at the first push entry whether or not a stored match
                            // was found, so later push entries are never adjusted.
                            break
                        }
                    }
                    // Both branches end in the base replaceAll; HYDRATE only alters the incoming
                    // models beforehand.
                    super.replaceAll(models, tag)
                }
            }
            else -> super.replaceAll(models, tag)
        }
    }
}
