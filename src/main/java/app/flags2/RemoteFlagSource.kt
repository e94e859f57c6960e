package app.flags2

import app.flags2.api.FlagsApi
import com.launchdarkly.sdk.android.D_2
import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError
import data.result.Success

class RemoteFlagSource(private val api: FlagsApi, private val ldClient: D_2) : ThreadUnavailable {
    @Suppress("TooGenericExceptionCaught")
    override suspend fun fetchFlags(id: Int): ApiResponse<Map<*, *>> {
        val response = try {
            api.getFlags(id)
        } catch (e: Exception) {
            // Any thrown exception, including network errors, becomes the same GenericError as a
            // non-successful response.
            return Failure(GenericError)
        }

        // A non-successful HTTP status is reported as a failure, and its body is never read.
        return if (response.isSuccessful) {
            // A successful response without a body counts as no flags.
            val body = response.body() ?: emptyMap()
            Success(body)
        } else {
            Failure(GenericError)
        }
    }

}
