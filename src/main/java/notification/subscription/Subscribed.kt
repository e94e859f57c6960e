package notification.subscription

/**
 * The subscription change went through.
 */
object Subscribed : FailureResult
