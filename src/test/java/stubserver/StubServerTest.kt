package stubserver

import android.app.Application
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
        assertEquals(401, call("GET", "https://rooms-api.services.app.example/v1/profile").first)
        val token = JsonParser.parseString(signIn("maple-leaf-42").second).asJsonObject.text("access_token")

        assertEquals("Dana", obj(call("GET", "https://rooms-api.services.app.example/v1/profile", token = token)).text("first_name"))
        call("PUT", "https://rooms-api.services.app.example/v1/profile", mapOf("first_name" to "Danielle"), token)
        assertEquals("Danielle", obj(call("GET", "https://rooms-api.services.app.example/v1/profile", token = token)).text("first_name"))

        val organizations = JsonParser.parseString(call("GET", "https://app.example/api/v1/organizations", token = token).second).asJsonArray
        assertEquals("Northfield School District", organizations[0].asJsonObject.text("name"))
        assertEquals(3, JsonParser.parseString(call("GET", "https://app.example/api/v1/organizations/7/schools", token = token).second).asJsonArray.size())
        val sections = JsonParser.parseString(call("GET", "https://app.example/api/v1/schools/11/sections", token = token).second).asJsonArray
        assertEquals(listOf("home", "news", "calendar", "dining"), sections.map { it.asJsonObject.text("type") })
        assertEquals(404, call("GET", "https://app.example/api/v1/schools/99/sections", token = token).first)
        assertEquals("true", obj(call("GET", "https://app.example/api/v1/clients/7/flags")).text("rooms_enabled"))
    }

    @Test
    fun badgeResetIsQueriedAndPushed() {
        val messages = LinkedBlockingQueue<JsonObject>()
        val socket = client.newWebSocket(Request.Builder().url("wss://appsync-realtime-api.app.example/graphql").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) { messages.add(JsonParser.parseString(text).asJsonObject) }
            })
        socket.send("""{"type":"connection_init","payload":{}}""")
        assertEquals("connection_ack", messages.poll(10, TimeUnit.SECONDS)!!.text("type"))
        val start = mapOf("query" to "subscription { onUpdateUserBadges(user_id: \$user_id) { total_badges } }", "variables" to mapOf("user_id" to "101"))
        socket.send(Store.gson.toJson(mapOf("id" to "s1", "type" to "start", "payload" to mapOf("data" to Store.gson.toJson(start)))))
        assertEquals("start_ack", messages.poll(10, TimeUnit.SECONDS)!!.text("type"))

        val graphql = "https://appsync-api.app.example/graphql"
        val ids = mapOf("user_id" to "101", "client_id" to "7")
        fun total() = obj(call("POST", graphql, mapOf("operationName" to "getUserBadgesQuery", "variables" to ids)))
            .getAsJsonObject("data").getAsJsonObject("getUserBadges").get("total_badges").asInt
        assertEquals(6, total())
        call("POST", graphql, mapOf("operationName" to "resetBadgeCount", "variables" to ids + mapOf("class_id" to "c1", "badge_type" to "notifications")))
        assertEquals(3, total())
        val pushed = messages.poll(10, TimeUnit.SECONDS)!!
        assertEquals(3, pushed.getAsJsonObject("payload").getAsJsonObject("data").getAsJsonObject("onUpdateUserBadges").get("total_badges").asInt)
        socket.close(1000, null)
    }

    private fun obj(response: Pair<Int, String>): JsonObject = JsonParser.parseString(response.second).asJsonObject
}
