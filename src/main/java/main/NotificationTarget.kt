package main

/**
 * Where a push notification leads: the class it belongs to and, for a guardian, the ward
 * (first of the payload's wards_ids) it is about.
 */
sealed class NotificationTarget {
    abstract val classId: String
    abstract val wardId: String?
}

/** A chat thread ([threadId]) in the class's messages. */
data class MessageTarget(
    override val classId: String,
    val threadId: String,
    override val wardId: String?,
) : NotificationTarget()

/** The class's classwork. */
data class ClassworkTarget(
    override val classId: String,
    override val wardId: String?,
) : NotificationTarget()

/** An announcement ([streamId]) in the class's stream. */
data class StreamTarget(
    override val classId: String,
    val streamId: String,
    override val wardId: String?,
) : NotificationTarget()
