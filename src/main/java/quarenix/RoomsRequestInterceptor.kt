/*
 * OkHttp interceptor that rewrites requests using the externally set classId and wardId. On
 * rooms-api or lms- hosts it fills a "[class_id]" path placeholder. For allowed hosts it then adds
 * either a locale or an lms_ward_id query parameter, plus an Lms-Ward-Id header.
 */
package quarenix

import kotlinx.coroutines.runBlocking
import locale.ClassIdSource
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class RoomsRequestInterceptor(private val getCurrentLocale: ClassIdSource) : Interceptor {
    /**
     * Read on every request; while null, the steps that use it are skipped.
     */
    var classId: String? = null
    var wardId: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request().newBuilder().build()
        var url: HttpUrl = originalRequest.url
        val urlString = url.toString()
        // This is a substring test on the whole URL string, so a listed word in the path or query
        // also counts as an allowed host.
        // "rooms-api" is the rooms API's host in this build (as the class id rule below reads it).
        val allowedHosts = listOf("thrillshare", "edurooms", "appsync-api", "rooms-api")
        val isHostAllowed = allowedHosts.firstOrNull { urlString.contains(it) } != null

        if (url.host.contains("rooms-api.") || url.host.contains("lms-")) {
            classId?.let { classId ->
                val builder = url.newBuilder()
                val pathSegments = url.pathSegments
                // indexOf finds only the first placeholder segment.
                if ("[class_id]" in pathSegments) {
                    val index = pathSegments.indexOf("[class_id]")
                    builder.setPathSegment(index, classId)
                }
                url = builder.build()
            }
        }

        val urlBuilder = url.newBuilder()

        run l1@{
            // A qualifying GET without a non-empty locale gets the user's locale and leaves l1, so
            // it gets no ward id query parameter.
            if (!url.pathSegments.contains("query") && isHostAllowed && originalRequest.method == "GET") {
                val locale = url.queryParameter("locale")

                if (locale.isNullOrEmpty()) {
                    val userLocale = runBlocking {
                        getCurrentLocale.getLocale().code
                    }
                    urlBuilder.addQueryParameter("locale", userLocale)
                    return@l1
                }
            }

            var wardIdToSet = wardId

            if (!isHostAllowed) {
                wardIdToSet = null
            }

            wardIdToSet?.let { id ->
                val key = "Lms-Ward-Id".replace("-", "_").lowercase()
                urlBuilder.addQueryParameter(key, id)
            }
        }

        url = urlBuilder.build()
        val requestBuilder = originalRequest.newBuilder()

        // This runs regardless of the branch above, so a locale-tagged GET still gets the ward id
        // header; an existing header is kept.
        if (!url.pathSegments.contains("query") && isHostAllowed && originalRequest.header("Lms-Ward-Id") == null) {
            wardId?.let { requestBuilder.header("Lms-Ward-Id", it) }
        }

        requestBuilder.url(url)
        return chain.proceed(requestBuilder.build())
    }
}
