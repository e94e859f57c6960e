package data.result

/** True when the response is a [Success]. */
fun ApiResponse<*>?.isSuccess(): Boolean = this is Success<*>

/** True when the response failed (anything but a [Success]). */
fun ApiResponse<*>?.isFailure(): Boolean = this !is Success<*>

/** The payload of a [Success], null otherwise. */
fun <T> ApiResponse<T>?.dataOrNull(): T? = (this as? Success<T>)?.data
