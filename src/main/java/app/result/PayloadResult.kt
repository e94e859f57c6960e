/*
 * A RequestResult pairing a nullable id with an untyped payload map.
 */
package app.result

class PayloadResult(
    override val id: String?,
    val payload: Map<*, *>
) : RequestResult
