/*
 * Reads the required threadId navigation argument from a Bundle. It throws
 * IllegalArgumentException if the key is missing or its value is null.
 */
package app.chat.thread

import android.os.Bundle
import androidx.navigation.NavArgs

data class ThreadInfoFragmentArgs(val threadId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadInfoFragmentArgs {
            bundle.classLoader = ThreadInfoFragmentArgs::class.java.classLoader
            // The key is checked before the value, so a missing argument and an explicit null give
            // different messages.
            if (!bundle.containsKey("threadId")) {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue".toString())
            } else {
                val threadId: String? = bundle.getString("threadId")
                if (threadId == null) {
                    throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.".toString())
                } else {
                    return ThreadInfoFragmentArgs(threadId)
                }
            }
        }
    }
}
