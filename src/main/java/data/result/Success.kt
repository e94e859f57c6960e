package data.result

/**
 * Success branch of ApiResponse, carrying the payload of type T.
 */
data class Success<T>(
    val data: T
) : ApiResponse<T>()
