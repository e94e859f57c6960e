package main

/**
 * The kinds of push notification that open a rooms screen; [types] are the payload's
 * content_type values of each kind (chat thread, classwork/assignment, stream/announcement).
 */
enum class NotificationType(val types: List<String>) {
    MESSAGE(listOf("message", "chat_message", "chat_thread")),
    CLASSWORK(listOf("classwork", "assignment")),
    STREAM(listOf("stream", "announcement")),
}
