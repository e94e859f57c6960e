package app.flags2

import app.flags2.api.FlagsApi
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError
import data.result.Success
import kotlin.coroutines.cancellation.CancellationException

class RemoteFlagSource(private val api: FlagsApi, private val ldClient: LDClient) : FlagSource {
    @Suppress("TooGenericExceptionCaught")
    override suspend fun fetchFlags(id: Int): ApiResponse<Map<*, *>> {
        val response = try {
            api.getFlags(id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other thrown exception, including network errors, becomes the same GenericError as a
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

    /** A boolean flag of the LaunchDarkly client, for the context it was last identified with. */
    override fun getBoolean(key: String, default: Boolean): Boolean {
        return ldClient.boolVariation(key, default)
    }

    /**
     * Switches the LaunchDarkly client to the signed-in user: a context keyed by the user id,
     * carrying the client id and the entity type as attributes.
     */
    fun identify(userId: String, clientId: String, entityType: String) {
        val context = LDContext.builder(userId)
            .set("clientId", clientId)
            .set("entityType", entityType)
            .build()
        ldClient.identify(context)
    }
}
