package app.attachments.coroutines

/**
 * Accepts a name and a flag and does nothing with either.
 */
object IgnoreFlagCallback : Function2<String, Boolean, Unit> {

    override fun invoke(p1: String, p2: Boolean) {
        // Both values are intentionally ignored.
    }
}
