package data.result

/**
 * Error branch of ApiResponse, carrying the failure value of type T.
 */
data class Failure<T>(
    val failure: T
) : ApiResponse<T>()
