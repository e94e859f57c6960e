package data.result

/**
 * Error branch of ApiResponse, carrying the failure value of type T (an error kind such as
 * [GenericError]); it fits an ApiResponse of any payload type.
 */
data class Failure<out T>(
    val failure: T
) : ApiResponse<Nothing>() {
    /** The failure value; some callers name it error. */
    val error: T
        get() = failure
}
