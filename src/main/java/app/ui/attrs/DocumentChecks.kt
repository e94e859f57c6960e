package app.ui.attrs

/** True for a folder id of the documents service (positive; the root and searches have none). */
fun Long.isValidId(): Boolean = this > 0L

/** True for a missing or empty list. */
fun List<*>?.isEmptyList(): Boolean = this.isNullOrEmpty()
