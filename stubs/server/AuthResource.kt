package stubserver

import com.google.gson.JsonObject
import java.util.Base64
import java.util.UUID

/**
 * Sign-in and the user's profile, at the auth URL's default (app.auth.flow.AuthService). `oauth/token` checks
 * the credentials against the seeded `users` (password grant) or an issued refresh token, and answers a token
 * whose claims are the user's profile (`profiles`: email, avatar, roles, client, pending_terms_of_use, locale),
 * which is what the app reads (AuthSessionRepository.saveUserToken); the user's own update (`PUT api/v1/users/{id}`)
 * changes the profile's locale or time zone. Issued tokens are kept in `tokens`.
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
                // A one-time code the server issued: to a phone (auth/passwordless_session) or by the
                // single-sign-on portal (SsoPortalResource); it is used up by the exchange.
                "authorization_code" -> store.find("auth_codes", "code", body.text("code"))?.text("user_id")
                    ?.also { store.remove("auth_codes", "code", body.text("code")) }
                else -> null
            } ?: return@post json(mapOf("error" to "invalid_grant"), 401)
                .setStatus("HTTP/1.1 401 " + if ((body.text("grant_type") ?: "password") == "password") "Invalid email or password" else "Invalid or expired code")
            json(issue(userId))
        }
        // Sign-in by phone, first step: the number of a seeded user gets a one-time code (sent by text
        // message in real life; here it is kept in `auth_codes`, where a test reads it). An unknown
        // number is refused with 422 and the error the app shows.
        routes.post("$BASE/auth/passwordless_session") { call -> json(issueCode(call.bodyObject.text("phone_number"))) }
        routes.post("$BASE/auth/passwordless_session/resend_code") { call ->
            json(issueCode(call.bodyObject.text("phone_number")))
        }
        // The terms of use the app shows before sign-in completes (seeded `terms_of_use`).
        routes.get("$BASE/api/v1/terms_of_use") { _ ->
            json(mapOf("content" to store.all("terms_of_use").firstOrNull()?.text("content")))
        }
        // Forgotten password: a multipart form with user[email]; a seeded user's address gets a reset
        // (kept in `password_resets`). The answer is the same for any address, so it tells nothing.
        routes.post("$BASE/users/password") { call ->
            val form = call.request.body.clone().readUtf8()
            val email = Regex("name=\"user\\[email\\]\"\\r?\\n(?:[^\\r\\n]*\\r?\\n)*?\\r?\\n([^\\r\\n]*)").find(form)?.groupValues?.get(1)
            store.find("users", "username", email)?.let { user ->
                store.insert("password_resets", JsonObject().apply { addProperty("user_id", user.text("id")); addProperty("email", email) })
            }
            json(emptyMap<String, Any>(), 201)
        }
        routes.post("$BASE/api/v1/users/{user_id}/accept_terms_of_use") { call ->
            val user = store.userOf(call)
            if (user.text("id") != call.param("user_id")) throw HttpError(403, "another user")
            store.update("profiles", "user_id", user.text("id")) { it.addProperty("pending_terms_of_use", false) }
            json(mapOf("status" to "ok"))
        }
        // The user's own update, a JSON:API document {"data": {"type": "users", "id", "attributes"}}: the
        // language chosen at sign-in (attributes.locale) becomes the profile's locale, which the next
        // token's claims carry (AuthSessionRepository reads it as the user's locale).
        // The app sends no bearer token to this host (AuthTokenInterceptor adds it for the rooms host only): the
        // user is the one the path names; a token, when one comes, must be that user's.
        routes.put("$BASE/api/v1/users/{user_id}") { call ->
            val user = store.find("users", "id", call.param("user_id")) ?: throw HttpError(404, "no such user")
            if (call.token != null && store.userOf(call).text("id") != user.text("id")) throw HttpError(403, "another user")
            val attributes = call.bodyObject.getAsJsonObject("data")?.getAsJsonObject("attributes")
                ?: throw HttpError(422, "data.attributes is required")
            val locale = attributes.text("locale")
            if (locale != null) {
                if (locale.isBlank()) throw HttpError(422, "locale can't be blank")
                store.update("profiles", "user_id", user.text("id")) { it.addProperty("locale", locale) }
            }
            // The time zone the user picked (attributes.time_zone): one of time_zones.json's names.
            val timeZone = attributes.text("time_zone")
            if (timeZone != null) {
                if (store.find("time_zones", "name", timeZone) == null) throw HttpError(422, "time_zone is not a known time zone")
                store.update("profiles", "user_id", user.text("id")) { it.addProperty("time_zone", timeZone) }
            }
            val profile = store.find("profiles", "user_id", user.text("id"))
            json(mapOf("data" to mapOf("type" to "users", "id" to user.text("id"),
                "attributes" to mapOf("locale" to profile?.text("locale"), "time_zone" to profile?.text("time_zone")))))
        }

        // The device the user signs in on (push token, app version, push provider), kept in `devices`.
        routes.post("$BASE/api/v1/users/{user_id}/record_device") { call ->
            val user = store.userOf(call)
            if (user.text("id") != call.param("user_id")) throw HttpError(403, "another user")
            store.insert("devices", call.bodyObject.apply { addProperty("user_id", user.text("id")) })
            json(mapOf("status" to "ok"), 201)
        }

        // The client's mobile settings (`mobile_settings`), for a user of that client only.
        routes.get("$BASE/api/v1/clients/{clientId}/mobile_settings") { call ->
            if (store.userOf(call).text("client_id") != call.param("clientId")) throw HttpError(404, "not in this client")
            json(store.find("mobile_settings", "client_id", call.param("clientId")) ?: throw HttpError(404, "no settings"))
        }

        // The rooms user of the signed-in user in a client: id, role and the client's chat configuration.
        routes.get("${WardsResource.BASE}/api/v1/clients/{clientId}/users/me") { call ->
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

    /** A new one-time code for the user with this phone number (an earlier one is replaced). */
    private fun issueCode(phoneNumber: String?): Map<String, Any?> {
        val user = store.find("users", "phone_number", phoneNumber ?: throw HttpError(422, "phone_number is required"))
            ?: throw HttpError(422, "No account uses this phone number")
        val userId = user.text("id")
        store.remove("auth_codes", "user_id", userId)
        val code = (100000 + random.nextInt(900000)).toString()
        store.insert("auth_codes", JsonObject().apply {
            addProperty("user_id", userId)
            addProperty("code", code)
            addProperty("phone_number", phoneNumber)
        })
        return mapOf("status" to "code_sent")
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
            // The app keeps the id token as its user token and reads the profile from its claims.
            addProperty("id_token", get("access_token").asString)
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

    private val random = java.security.SecureRandom()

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
