package stubserver

import com.google.gson.JsonObject
import java.net.URLDecoder
import java.net.URLEncoder
import okhttp3.mockwebserver.MockResponse

/**
 * A plain stand-in of the single-sign-on portal that the sign-in screen opens in its WebView
 * (`https://id.sample-portal.example/oauth/authorize?...&redirect_uri=...`). The authorize page is a
 * small sign-in form; a seeded user's credentials send the browser to the redirect URI with a one-time
 * `code`, which the app exchanges at the auth server's `oauth/token` (grant `authorization_code`,
 * AuthResource). Wrong credentials show the form again with an error.
 */
class SsoPortalResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("$BASE/oauth/authorize") { call -> page(call.query("redirect_uri").orEmpty(), null, 200) }
        routes.post("$BASE/oauth/authorize") { call ->
            val form = call.request.body.clone().readUtf8().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            val redirectUri = form["redirect_uri"].orEmpty()
            val user = store.where("users", "username", form["username"])
                .firstOrNull { it.text("password") == form["password"] }
                ?: return@post page(redirectUri, "Wrong username or password", 401)
            val code = java.util.UUID.randomUUID().toString()
            store.insert("auth_codes", JsonObject().apply {
                addProperty("user_id", user.text("id"))
                addProperty("code", code)
            })
            MockResponse().setResponseCode(302)
                .setHeader("Location", redirectUri + (if ('?' in redirectUri) "&" else "?") + "code=" + URLEncoder.encode(code, "UTF-8"))
        }
    }

    private fun page(redirectUri: String, error: String?, code: Int): MockResponse {
        val html = """
            <html><body><h1>Sign in</h1>${error?.let { "<p class=\"error\">$it</p>" } ?: ""}
            <form method="post" action="$BASE/oauth/authorize">
            <input type="hidden" name="redirect_uri" value="${redirectUri.replace("\"", "&quot;")}"/>
            <input name="username"/><input name="password" type="password"/><button type="submit">Sign in</button>
            </form></body></html>
        """.trimIndent()
        return MockResponse().setResponseCode(code).setHeader("Content-Type", "text/html; charset=utf-8").setBody(html)
    }

    companion object {
        const val BASE = "https://id.sample-portal.example"
    }
}
