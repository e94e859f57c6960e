package events

/**
 * Kind of a frame the live-update socket server sends: OPEN asks the client to send its
 * subscription commands, HEARTBEAT keeps the connection alive, UPDATE carries changed data and
 * MESSAGE a plain message.
 */
enum class ServerEventType {
    OPEN,
    HEARTBEAT,
    UPDATE,
    MESSAGE,
}
