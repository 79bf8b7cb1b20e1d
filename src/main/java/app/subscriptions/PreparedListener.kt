package app.subscriptions

/**
 * The state of a subscription; a new push subscription starts as SUBSCRIBED.
 */
enum class PreparedListener {
    SUBSCRIBED
}
