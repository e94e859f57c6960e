package result

/**
 * State of a network call: [SuccessState] with its data, [ApiError] with the error body, code
 * and message, or [LoadingState] while it runs.
 */
sealed class ApiResult<out T> {
    abstract val data: T?
}

/** The call succeeded with [data]. */
data class SuccessState<out T>(override val data: T) : ApiResult<T>()

/** The call failed: the parsed error body (if any), the HTTP or API code and the message. */
data class ApiError<out T>(
    override val data: T? = null,
    val code: Int? = null,
    val message: String? = null
) : ApiResult<T>()

/** The call is running; [data] may hold what is known so far. */
data class LoadingState<out T>(override val data: T? = null) : ApiResult<T>()

typealias Loading<T> = LoadingState<T>

/** The data of a [SuccessState], null otherwise. */
fun <T> ApiResult<T>?.dataOrNull(): T? = (this as? SuccessState<T>)?.data

/** True when the call succeeded. */
fun ApiResult<*>?.isSuccess(): Boolean = this is SuccessState<*>
