package app.subscriptions

import com.onesignal.common.modeling.Model

/**
 * A stored subscription: its channel, and the device details kept for a push subscription.
 */
class SubscriptionModel : Model() {
    var type: SubscriptionType = SubscriptionType.PUSH
    var sdk: String = ""
    var deviceOS: String = ""
    var carrier: String = ""
    var appVersion: String = ""
    var status: PreparedListener = PreparedListener.SUBSCRIBED
}
