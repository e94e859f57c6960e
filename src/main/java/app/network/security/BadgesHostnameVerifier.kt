package app.network.security

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * Hostname check of the badges client: the badges GraphQL endpoint is served by the
 * "appsync-api" / "appsync-realtime-api" hosts, whose certificate names the realtime and the API
 * host alike, so both names are accepted for each other. Every other host goes through the
 * platform's default check.
 */
class BadgesHostnameVerifier : HostnameVerifier {

    override fun verify(hostname: String, session: SSLSession): Boolean {
        val default = HttpsURLConnection.getDefaultHostnameVerifier()
        if (default.verify(hostname, session)) return true
        // The realtime host presents the API host's certificate (and the other way round).
        val alias = when {
            hostname.contains("appsync-realtime-api") -> hostname.replace("appsync-realtime-api", "appsync-api")
            hostname.contains("appsync-api") -> hostname.replace("appsync-api", "appsync-realtime-api")
            else -> return false
        }
        return default.verify(alias, session)
    }
}
