/*
 * OkHttp interceptor that appends a locale query parameter taken from ClassIdSource. It does so
 * only when the full URL text contains one of the host markers and one of the path markers. Every
 * other request passes through unchanged.
 */
package quarenix

import kotlinx.coroutines.runBlocking
import locale.ClassIdSource
import okhttp3.Interceptor
import okhttp3.Response

class PathLocaleInterceptor(
    private val getCurrentLocale: ClassIdSource,
) : Interceptor {

    companion object {
        val localeHosts = listOf("thrillshare", "appsync-api", "edurooms")
        val localePathPrefixes = listOf("/api/v2/s/", "home.json", "/forms/", "/documents")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().build()
        val originalUrl = request.url
        val urlString = originalUrl.toString()

        // Both tests are substring checks on the whole URL, so a marker that appears only in the
        // query string also matches.
        val isTargetHost = localeHosts.any { urlString.contains(it) }
        if (!isTargetHost) {
            return chain.proceed(request)
        }

        val hasTargetPath = localePathPrefixes.any { urlString.contains(it) }
        if (!hasTargetPath) {
            return chain.proceed(request)
        }

        // runBlocking holds the interceptor's thread until the suspending locale lookup returns.
        val locale = runBlocking {
            getCurrentLocale.getLocale().code
        }
        val builder = originalUrl.newBuilder()
        builder.addQueryParameter("locale", locale)
        val newUrl = builder.build()
        val requestBuilder = request.newBuilder()
        requestBuilder.url(newUrl)
        val modifiedRequest = requestBuilder.build()
        return chain.proceed(modifiedRequest)
    }
}
