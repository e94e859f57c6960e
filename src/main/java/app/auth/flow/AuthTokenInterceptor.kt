/*
 * Adds the user token to outgoing OkHttp requests bound for token hosts: the rooms host, a fixed
 * API URL prefix, or any host containing "files-api". The session repository's saveUserToken sets
 * the token, and each request reads it.
 */
package app.auth.flow

import java.net.URL
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class AuthTokenInterceptor(val roomsUrl: String) : Interceptor {
    var userToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast requires the interceptor to run in a chain backed by RealInterceptorChain.
        val realChain = chain as RealInterceptorChain
        var request: Request = realChain.request().newBuilder().build()
        val isRoomsRequest =
            (request.url.toString().startsWith("https://auth.portal.example/") && request.url.toString().contains("/api/"))
        // roomsUrl is parsed again on every request.
        val isTokenHost = request.url.host.contains(URL(roomsUrl).host) || isRoomsRequest ||
            request.url.host.contains("files-api")
        if (isTokenHost) {
            userToken?.let {
                val requestBuilder = request.newBuilder()
                // An existing Authorization header is kept. Otherwise the token gets a "Bearer "
                // prefix unless it already contains one, so "abc" becomes "Bearer abc".
                request.header("Authorization") ?: requestBuilder.header(
                    "Authorization",
                    if (!it.contains("Bearer ")) {
                        "Bearer $userToken"
                    } else {
                        it
                    }
                )
                request = requestBuilder.build()
            }
        }
        // Requests with a "query" path segment also carry the token as a token query parameter.
        if (isTokenHost && request.url.pathSegments.contains("query")) {
            request = request.newBuilder().apply {
                url(request.url.newBuilder().apply {
                    userToken?.let {
                        addQueryParameter("token", it)
                    }
                }.build())
            }.build()
        }
        return realChain.proceed(request)
    }

}
