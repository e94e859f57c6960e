package app.chat.attachments

/** The side of the thread a message's attachments sit on: START for others' messages, END for the user's own. */
enum class MessageGravity {
    START,
    END,
}
