/*
 * The kinds of subscription channel: email, SMS and push.
 */
package app.subscriptions

enum class SubscriptionType {

    EMAIL,

    SMS,

    PUSH
}
