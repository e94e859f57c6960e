package app.state

/**
 * A one-time event for the UI (a message to show, a dialog to open): [content] and whether it has
 * been handled. Each event is a new instance, so equal contents still reach a state flow's
 * collectors.
 */
open class ClassInfoState<out T>(
    val content: T,
    hasBeenHandled: Boolean = false
) {
    var hasBeenHandled: Boolean = hasBeenHandled
        private set

    /** The content the first time it is asked for, null afterwards. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    /** The content, whether handled or not. */
    fun peekContent(): T = content
}
