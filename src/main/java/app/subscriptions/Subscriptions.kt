package app.subscriptions

import subscriptionapi.Subscription

/**
 * The subscriptions the manager holds.
 */
class Subscriptions(val collection: List<Subscription>)
