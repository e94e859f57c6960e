package result

import retrofit2.Response

/**
 * Runs a Retrofit call and wraps what it gives: a successful response as [SuccessState] with its
 * body, an unsuccessful one as [ApiError] with the HTTP code and message, and a thrown exception
 * (no connection, a body that does not parse...) as [ApiError] with the exception's message.
 */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>): ApiResult<T?> =
    try {
        val response = call()
        if (response.isSuccessful) {
            SuccessState(response.body())
        } else {
            ApiError(data = null, code = response.code(), message = response.message())
        }
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiError(data = null, code = null, message = e.message)
    }
