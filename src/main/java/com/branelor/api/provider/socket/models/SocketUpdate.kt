package com.branelor.api.provider.socket.models

/**
 * One item of the socket's update channel: either an UPDATE [message] from the server or the
 * [error] that ended the connection.
 */
data class SocketUpdate(
    val message: Message? = null,
    val error: Throwable? = null,
) {
    /** The error form under the parameter name some callers use. */
    constructor(exception: Throwable?) : this(message = null, error = exception)
}
