package stubserver

import android.net.Uri
import android.webkit.WebResourceRequest
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.net.URLEncoder
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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

/**
 * What the browser does on the portal's sign-in page, for tests and the start command (Robolectric's WebView
 * loads no pages): submits the form of the page at [pageUrl] with the credentials, and answers the request
 * for the page the portal sends the browser to (the app's callback with the code), as the WebView would hand
 * it to its client.
 */
fun submitPortalForm(pageUrl: String, username: String, password: String): WebResourceRequest {
    val page = Uri.parse(pageUrl)
    val answer = OkHttpClient.Builder().followRedirects(false).build().newCall(
        Request.Builder().url(page.buildUpon().clearQuery().build().toString()).post(
            FormBody.Builder().add("redirect_uri", page.getQueryParameter("redirect_uri").orEmpty())
                .add("username", username).add("password", password).build()
        ).build()
    ).execute()
    val next = Uri.parse(answer.header("Location") ?: error("the portal refused: ${answer.code}"))
    return object : WebResourceRequest {
        override fun getUrl() = next
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
