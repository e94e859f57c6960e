package subscriptions

/**
 * Pairs an enabled flag with an untyped map of settings for one subscription.
 */
data class Subscription(
    val isEnabled: Boolean,
    val settings: Map<*, *>,
)
