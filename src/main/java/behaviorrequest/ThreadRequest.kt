package behaviorrequest

/** The people of a chat thread, by their user ids. */
data class Participants(val ids: List<String>)

/**
 * What a behavior note is sent with: the thread's [participants] (besides the signed-in user), the
 * note's id as the message's [resourceId] and the note's [text].
 */
data class ThreadRequest(
    val participants: Participants,
    val resourceId: String,
    val text: String
)
