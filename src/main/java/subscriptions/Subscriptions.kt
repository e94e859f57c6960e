package subscriptions

/**
 * Groups the media, rooms and config subscriptions with an untyped list holding any others.
 */
data class Subscriptions(
    val mediaSubscription: Subscription,
    val roomsSubscription: Subscription,
    val configSubscription: Subscription,
    val otherSubscriptions: List<*>,
)
