/*
 * Holds the single threadId navigation argument and reads it back from a Bundle through
 * fromBundle. Equality and hashing use threadId alone, so two instances with the same id are
 * equal.
 */
package app.chat.messages

import android.os.Bundle
import androidx.navigation.NavArgs

class MembersFragmentArgs(val threadId: String) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MembersFragmentArgs

        if (threadId != other.threadId) return false

        return true
    }

    override fun hashCode(): Int {
        return threadId.hashCode()
    }

    override fun toString(): String {
        return "MessagesThreadMembersFragmentArgs(threadId=$threadId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MembersFragmentArgs {
            bundle.classLoader = MembersFragmentArgs::class.java.classLoader
            // A missing key and a null value are rejected separately, each with
            // IllegalArgumentException, because the argument has no default and must be non-null.
            if (!bundle.containsKey("threadId")) {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            val result = bundle.getString("threadId")
                ?: throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
            return MembersFragmentArgs(result)
        }
    }
}
