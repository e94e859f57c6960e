package data.result

/**
 * Success branch of ApiResponse, carrying the payload of type T.
 */
data class Success<out T>(
    val data: T
) : ApiResponse<T>() {
    /** The payload; some callers name it value. */
    val value: T
        get() = data
}
