package app.chat.flags

/**
 * How a message's flag was resolved, named as the chat service sends it.
 */
enum class ResolutionType {
    RESOLUTION_TYPE_UNSPECIFIED
}
