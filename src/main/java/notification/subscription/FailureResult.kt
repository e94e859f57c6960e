package notification.subscription

/**
 * Result of a subscription change: Subscribed, or a Failure with an error code.
 */
interface FailureResult
