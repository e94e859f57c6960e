package app.livefeed.ui

/**
 * A value handed to the screen once (such as the post to scroll to): [handled] is set when the
 * first observer takes it, so later observers of the same value leave it.
 */
class StateTuple<out T>(private val value: T, var handled: Boolean) {

    /** The value, or null once it was taken. */
    fun takeIfNotHandled(): T? = if (handled) null else value.also { handled = true }
}
