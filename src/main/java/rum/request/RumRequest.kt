/*
 * Describes a request by id, URL, headers and body bytes; equals and hashCode cover all four plus
 * a fixed description and content type, so two requests match only when every field agrees.
 */
package rum.request

import java.util.Arrays

class Request(val id: String, val url: String, val headers: Map<String?, String?>, val body: ByteArray) {
    override fun toString(): String
      = "Request(id=$id, description=RUM Request, url=$url, headers=$headers, body=${Arrays.toString(body)}, contentType=text/plain;charset=UTF-8)"

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Request -> false
        id != other.id -> false
        "RUM Request" != "RUM Request" -> false
        url != other.url -> false
        headers != other.headers -> false
        // ByteArray equality is by reference in Kotlin, so the body is compared element by
        // element.
        !body.contentEquals(other.body) -> false
        "text/plain;charset=UTF-8" != "text/plain;charset=UTF-8" -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + "RUM Request".hashCode()
        result = result * 31 + url.hashCode()
        result = result * 31 + headers
          .hashCode()
        // Uses the content hash to stay consistent with the content-based body check in equals.
        result = result * 31 + body
          .contentHashCode()
        result = result * 31 + "text/plain;charset=UTF-8"
          .hashCode()
        return result
    }
}
