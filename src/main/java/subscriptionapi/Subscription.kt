package subscriptionapi

/**
 * One subscription (push, email or SMS), known by its id.
 */
interface Subscription {
    val id: String
}
