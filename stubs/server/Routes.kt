package stubserver

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** One request as a handler sees it: the backend's host, the path's named parts, the query and the JSON body. */
class Call(val request: RecordedRequest, val host: String, private val params: Map<String, String>) {
    val url: HttpUrl = "https://$host${request.path}".toHttpUrl()

    fun param(name: String): String = params.getValue(name)

    fun query(name: String): String? = url.queryParameter(name)

    val body: JsonElement by lazy {
        val text = request.body.readUtf8()
        if (text.isBlank()) JsonNull.INSTANCE else JsonParser.parseString(text)
    }

    /** The JSON body as an object; a request without one is a client error. */
    val bodyObject: JsonObject
        get() = body.takeIf { it.isJsonObject }?.asJsonObject ?: throw HttpError(400, "a JSON object body is expected")

    /** The bearer token of the Authorization header, if any. */
    val token: String? get() = request.getHeader("Authorization")?.substringAfter("Bearer ")?.trim()
}

/** Thrown by a handler to answer with an HTTP error. */
class HttpError(val code: Int, message: String) : RuntimeException(message)

fun interface Handler {
    fun handle(call: Call): MockResponse
}

/** One backend resource (a group of endpoints): it adds its routes to the server's table. */
interface Resource {
    fun register(routes: Routes)
}

fun json(body: Any?, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(Store.gson.toJson(body))

/**
 * The route table. A route is a method and a URL the way the app builds it (its base URL plus the path),
 * with `{name}` for a variable path segment, e.g. `GET https://app.example/api/v1/schools/{id}/sections`.
 */
class Routes {
    private class Route(val method: String, val host: String, val segments: List<String>, val handler: Handler)

    private val routes = mutableListOf<Route>()

    /** The hosts that routes were added for (the server's certificate names them). */
    val hosts: Set<String> get() = routes.mapTo(sortedSetOf()) { it.host }

    fun add(method: String, url: String, handler: Handler) {
        val hostAndPath = url.substringAfter("://")
        routes += Route(method, hostAndPath.substringBefore('/'), segments(hostAndPath.substringAfter('/', "")), handler)
    }

    fun get(url: String, handler: Handler) = add("GET", url, handler)
    fun post(url: String, handler: Handler) = add("POST", url, handler)
    fun put(url: String, handler: Handler) = add("PUT", url, handler)
    fun delete(url: String, handler: Handler) = add("DELETE", url, handler)

    fun dispatch(request: RecordedRequest): MockResponse {
        // The app reaches the server through its proxy route: a CONNECT opens the tunnel, then TLS.
        if (request.method == "CONNECT") return MockResponse()
        val host = request.getHeader("Host").orEmpty().substringBefore(':')
        val path = segments(request.path.orEmpty().substringBefore('?').removePrefix("/"))
        for (route in routes) {
            if (route.method != request.method || route.host != host || route.segments.size != path.size) continue
            val params = mutableMapOf<String, String>()
            val matches = route.segments.indices.all { i ->
                val part = route.segments[i]
                if (part.startsWith("{")) { params[part.trim('{', '}')] = path[i]; true } else part == path[i]
            }
            if (!matches) continue
            return try {
                route.handler.handle(Call(request, host, params))
            } catch (e: HttpError) {
                // The message is the status line's reason too, which is what the app reads as the
                // server's message (result.safeApiCall: response.message()).
                json(mapOf("error" to e.message), e.code).setStatus("HTTP/1.1 ${e.code} ${e.message}")
            } catch (e: Exception) {
                System.err.println("stub server: ${request.method} https://$host${request.path} failed: $e")
                json(mapOf("error" to e.toString()), 500)
            }
        }
        System.err.println("stub server: no route for ${request.method} https://$host${request.path}")
        return json(mapOf("error" to "no route for ${request.method} ${request.path}"), 404)
    }

    private fun segments(path: String): List<String> =
        path.split('/').filter { it.isNotEmpty() }.map { java.net.URLDecoder.decode(it, "UTF-8") }
}
