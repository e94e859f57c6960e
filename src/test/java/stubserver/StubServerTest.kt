package stubserver

import android.app.Application
import badges.graphql.GetUserBadgesQuery
import badges.graphql.ResetBadgeCountMutation
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Base64
import javax.net.ssl.HttpsURLConnection
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The stub server under the app's conditions (Robolectric's JVM): the app's https URLs reach it unchanged. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StubServerTest {
    private val server = StubServer().start().install()
    private val client = OkHttpClient() // built like the app's clients: no proxy or trust of its own

    @After
    fun stop() = server.close()

    private fun call(method: String, url: String, body: Any? = null, token: String? = null): Pair<Int, String> {
        val request = Request.Builder().url(url)
            .method(method, body?.let { Store.gson.toJson(it).toRequestBody("application/json".toMediaType()) })
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return client.newCall(request).execute().use { it.code to it.body!!.string() }
    }

    private fun signIn(password: String) =
        call("POST", "https://auth.portal.example/oauth/token", mapOf("username" to "dana.reyes@northfield.example", "password" to password))

    @Test
    fun signInThenStartData() {
        assertEquals(401, signIn("wrong").first)
        assertEquals(401, call("GET", "$ROOMS/api/v1/clients/4526/wards").first)
        val token = obj(signIn("maple-leaf-42")).text("access_token")!!
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(token.split(".")[1]))).asJsonObject
        assertEquals("guardian", claims.getAsJsonObject("roles").text("rooms"))
        assertEquals(4526, claims.get("client").asInt)

        val schools = obj(call("GET", "https://app.example/api/organizations/4596/schools")).getAsJsonArray("schools")
        assertEquals(listOf("Northfield School District", "Northfield Elementary", "Northfield Middle School", "Northfield High School"),
            schools.map { it.asJsonObject.text("name") })
        val sections = schools[0].asJsonObject.getAsJsonArray("sections")
        assertEquals(listOf("home", "news", "calendar", "dining"), sections.map { it.asJsonObject.text("type") })
        assertEquals(3, sections[3].asJsonObject.getAsJsonArray("items").size())
        assertEquals(404, call("GET", "https://app.example/api/organizations/99/schools").first)

        assertEquals(listOf("Maya", "Leo"), obj(call("GET", "$ROOMS/api/v1/clients/4526/wards", token = token))
            .getAsJsonArray("wards").map { it.asJsonObject.text("first_name") })
        assertEquals("https://chat-api.services.app.example/", obj(call("GET", "$ROOMS/api/v1/chat_configs/cc-4526", token = token)).text("chat_url"))
        assertEquals("true", obj(call("GET", "$ROOMS/api/v1/clients/4526/flags")).text("rooms_enabled"))
        val subscriptions = obj(call("GET", "https://auth.portal.example/api/v1/subscriptions", token = token))
        assertEquals("true", subscriptions.getAsJsonObject("rooms").text("enabled"))
        assertEquals(1, subscriptions.getAsJsonArray("others").size())
    }

    @Test
    fun badgeResetIsQueriedAndPushed() {
        val messages = LinkedBlockingQueue<JsonObject>()
        // as the badges client (app.network.security.BadgesHostnameVerifier) checks host names: the platform's default
        val badgesClient = client.newBuilder().hostnameVerifier { host, session -> HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session) }.build()
        val socket = badgesClient.newWebSocket(Request.Builder().url("wss://appsync-realtime-api.app.example/graphql").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) { messages.add(JsonParser.parseString(text).asJsonObject) }
            })
        socket.send("""{"type":"connection_init","payload":{}}""")
        assertEquals("connection_ack", messages.poll(10, TimeUnit.SECONDS)!!.text("type"))
        val start = mapOf("query" to "subscription { onUpdateUserBadges(user_id: \$user_id) { total_badges } }", "variables" to mapOf("user_id" to "101"))
        socket.send(Store.gson.toJson(mapOf("id" to "s1", "type" to "start", "payload" to mapOf("data" to Store.gson.toJson(start)))))
        assertEquals("start_ack", messages.poll(10, TimeUnit.SECONDS)!!.text("type"))

        // the app's own GraphQL operations, through Apollo as app.socket.SocketConnector sends them
        val apollo = ApolloClient.Builder().serverUrl("https://appsync-api.app.example/graphql").okHttpClient(badgesClient).build()
        fun total() = runBlocking { apollo.query(GetUserBadgesQuery("101", "4526")).execute() }.data!!.getUserBadges.total_badges
        assertEquals(6, total())
        runBlocking { apollo.mutation(ResetBadgeCountMutation("101", "4526", "c1", "notifications")).execute() }
        assertEquals(3, total())
        val pushed = messages.poll(10, TimeUnit.SECONDS)!!
        assertEquals(3, pushed.getAsJsonObject("payload").getAsJsonObject("data").getAsJsonObject("onUpdateUserBadges").get("total_badges").asInt)
        socket.close(1000, null)
    }

    private fun obj(response: Pair<Int, String>): JsonObject = JsonParser.parseString(response.second).asJsonObject

    private companion object {
        const val ROOMS = "https://rooms-api.services.app.example"
    }
}
