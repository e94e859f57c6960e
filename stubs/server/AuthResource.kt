package stubserver

import com.google.gson.JsonObject
import java.util.Base64
import java.util.UUID

/**
 * Sign-in and the user's profile, at the auth URL's default (app.auth.flow.AuthService). `oauth/token` checks
 * the credentials against the seeded `users` (password grant) or an issued refresh token, and answers a token
 * whose claims are the user's profile (`profiles`: email, avatar, roles, client, pending_terms_of_use, locale),
 * which is what the app reads (AuthSessionRepository.saveUserToken). Issued tokens are kept in `tokens`.
 */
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
            json(issue(userId))
        }
        routes.post("$BASE/api/v1/users/{user_id}/accept_terms_of_use") { call ->
            val user = store.userOf(call)
            if (user.text("id") != call.param("user_id")) throw HttpError(403, "another user")
            store.update("profiles", "user_id", user.text("id")) { it.addProperty("pending_terms_of_use", false) }
            json(mapOf("status" to "ok"))
        }

        // The rooms user of the signed-in user in a client: id, role and the client's chat configuration.
        routes.get("$BASE/api/v1/clients/{clientId}/users/me") { call ->
            val user = store.userOf(call)
            if (user.text("client_id") != call.param("clientId")) throw HttpError(404, "not in this client")
            val profile = store.find("profiles", "user_id", user.text("id"))
            json(mapOf(
                "id" to user.text("id"),
                "role" to profile?.getAsJsonObject("roles")?.text("rooms"),
                "chat_config_id" to store.find("chat_configs", "client_id", call.param("clientId"))?.text("id"),
            ))
        }
    }

    private fun issue(userId: String): JsonObject {
        val claims = (store.find("profiles", "user_id", userId) ?: JsonObject()).apply {
            remove("user_id")
            addProperty("sub", userId)
            addProperty("jti", UUID.randomUUID().toString())
        }
        val token = JsonObject().apply {
            addProperty("access_token", listOf(mapOf("alg" to "none", "typ" to "JWT"), claims, "stub")
                .joinToString(".") { part -> base64(if (part is String) part else Store.gson.toJson(part)) })
            addProperty("refresh_token", UUID.randomUUID().toString())
            addProperty("token_type", "Bearer")
            addProperty("expires_in", 7200)
            addProperty("created_at", System.currentTimeMillis() / 1000)
            addProperty("scope", "public")
        }
        store.insert("tokens", JsonObject().apply {
            addProperty("user_id", userId)
            addProperty("access_token", token.text("access_token"))
            addProperty("refresh_token", token.text("refresh_token"))
        })
        return token
    }

    private fun base64(text: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray())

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
