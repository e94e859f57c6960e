package ids

/** Conversions of response ids. */
object IdConverters {
    /** A missing id is 0. */
    fun toId(id: Long?): Long = id ?: 0L
}
