package app.socket

import app.auth.flow.AuthSessionRepository
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.network.okHttpClient
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * Connects the app to the badges GraphQL service at [url]: queries and mutations go over HTTP
 * through [client] (which signs them), and [startCommand] builds the message that starts a
 * subscription on the service's socket, carrying the signed-in user's authorization.
 */
class SocketConnector(
    val url: String,
    private val client: OkHttpClient,
    private val authRepository: AuthSessionRepository,
) {
    private val gson = Gson()

    /** Built on first use, so a graph that never shows badges opens no connection. */
    private val apolloClient: ApolloClient by lazy {
        ApolloClient.Builder()
            .serverUrl(url)
            .okHttpClient(client)
            .build()
    }

    /** The signed-in user's id, empty while no one is signed in. */
    val userId: String
        get() = authRepository.userIdState.value

    /** The signed-in user's client (district) id. */
    val clientId: String
        get() = authRepository.userInfoState.value.client.toString()

    suspend fun <D : Query.Data> query(query: Query<D>): ApolloResponse<D> =
        apolloClient.query(query).execute()

    suspend fun <D : Mutation.Data> mutate(mutation: Mutation<D>): ApolloResponse<D> =
        apolloClient.mutation(mutation).execute()

    /**
     * The "start" message of subscription [id]: the operation ([document] and [variables]) as
     * JSON text, and the authorization the service checks (the user's token and the API host).
     */
    fun startCommand(id: String, document: String, variables: Map<String, Any?>): String {
        val data = gson.toJson(mapOf("query" to document, "variables" to variables))
        val authorization = mapOf(
            "Authorization" to authRepository.userToken.removePrefix("Bearer "),
            "host" to (url.toHttpUrlOrNull()?.host ?: url),
        )
        return gson.toJson(
            mapOf(
                "id" to id,
                "type" to "start",
                "payload" to mapOf(
                    "data" to data,
                    "extensions" to mapOf("authorization" to authorization),
                ),
            )
        )
    }

    /** The "stop" message that ends subscription [id]. */
    fun stopCommand(id: String): String = gson.toJson(mapOf("id" to id, "type" to "stop"))
}
