package notification.subscription

/**
 * Why a subscription change failed: NOT_FOUND when the notification device is not registered
 * (the caller then creates it and retries), UNKNOWN for anything else.
 */
enum class ErrorCode {
    UNKNOWN,
    NOT_FOUND,
}
