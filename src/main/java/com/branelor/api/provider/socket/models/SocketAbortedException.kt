package com.branelor.api.provider.socket.models

/**
 * Sent to the update channel when the socket is closed or dropped (for a stale connection) rather
 * than failing with an error of its own.
 */
class SocketAbortedException : Exception("The socket connection was aborted")
