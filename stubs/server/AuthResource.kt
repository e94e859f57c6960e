package stubserver

import com.google.gson.JsonObject
import java.util.UUID

/** Sign-in (`oauth/token` at the auth URL's default, as app.auth.flow.AuthService calls it): checks the
 *  credentials against the seeded `users`, keeps the issued tokens in `tokens`. */
class AuthResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.post("$BASE/oauth/token") { call ->
            val body = call.bodyObject
            val userId = when (body.text("grant_type") ?: "password") {
                "password" -> store.where("users", "username", body.text("username"))
                    .firstOrNull { it.text("password") == body.text("password") }?.text("id")
                "refresh_token" -> store.find("tokens", "refresh_token", body.text("refresh_token"))?.text("user_id")
                    ?.also { store.remove("tokens", "refresh_token", body.text("refresh_token")) }
                else -> null
            } ?: return@post json(mapOf("error" to "invalid_grant"), 401)
            val token = JsonObject().apply {
                addProperty("access_token", UUID.randomUUID().toString())
                addProperty("refresh_token", UUID.randomUUID().toString())
                addProperty("token_type", "Bearer")
                addProperty("expires_in", 7200)
                addProperty("created_at", System.currentTimeMillis() / 1000)
                addProperty("scope", "public")
            }
            store.insert("tokens", token.deepCopy().apply { addProperty("user_id", userId) })
            json(token)
        }
    }

    companion object {
        const val BASE = "https://auth.portal.example"
    }
}

fun JsonObject.text(field: String): String? = get(field)?.takeIf { !it.isJsonNull }?.asString

/** The signed-in user of a call, by its bearer token; no valid token answers 401. */
fun Store.userOf(call: Call): JsonObject {
    val userId = call.token?.let { find("tokens", "access_token", it) }?.text("user_id")
        ?: throw HttpError(401, "not signed in")
    return find("users", "id", userId) ?: throw HttpError(401, "unknown user")
}
