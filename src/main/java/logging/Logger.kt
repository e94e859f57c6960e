package logging

import timber.log.Timber

/**
 * The app's log: debug and error lines go to Timber.
 */
object Logger {

    /** This logger, for callers that reach it as an instance. */
    @JvmStatic
    val instance: Logger
        get() = this

    @JvmStatic
    fun debug(message: String?) {
        Timber.d(message.orEmpty())
    }

    @JvmStatic
    fun error(message: String?) {
        Timber.e(message.orEmpty())
    }

    fun log(message: String?) {
        Timber.d(message.orEmpty())
    }
}
