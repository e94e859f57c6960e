/*
 * Wraps an ErrorCode as the FailureResult that the subscribe method returns when it fails.
 */
package notification.subscription

data class Failure(val failure: ErrorCode) : FailureResult
