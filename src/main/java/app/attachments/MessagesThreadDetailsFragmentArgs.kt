/*
 * Carries the navigation arguments for the message details screen: a required message and an
 * optional thread, rebuilt from a Bundle by fromBundle. fromBundle sets the bundle's class loader
 * first, then requires an "item" key with a non-null value, then reads "thread" only when that key
 * is present and uses null otherwise. A missing or null item throws IllegalArgumentException, and
 * a type that is neither Parcelable nor Serializable throws UnsupportedOperationException.
 */
package app.attachments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class MessagesThreadDetailsFragmentArgs(
    val item: MessageUI,
    val thread: ThreadUI? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadDetailsFragmentArgs {
            val threadUI: ThreadUI?
            bundle.classLoader = MessagesThreadDetailsFragmentArgs::class.java.classLoader
            if (bundle.containsKey("item")) {
                if (Parcelable::class.java.isAssignableFrom(
                        MessageUI::class.java
                    ) || Serializable::class.java.isAssignableFrom(
                        MessageUI::class.java
                    )
                ) {
                    // An "item" key that is present but mapped to null still fails here, so the
                    // non-null item field never receives null.
                    val arguments = bundle.get("item") as MessageUI?
                        ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                    if (bundle.containsKey("thread")) {
                        if (Parcelable::class.java.isAssignableFrom(
                                ThreadUI::class.java
                            ) || Serializable::class.java.isAssignableFrom(
                                ThreadUI::class.java
                            )
                        ) {
                            // Unlike item, a present "thread" key holding null is accepted and
                            // gives a null thread.
                            threadUI = bundle.get("thread") as ThreadUI?
                        } else {
                            throw UnsupportedOperationException(
                                "${ThreadUI::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                    } else {
                        threadUI = null
                    }
                    return MessagesThreadDetailsFragmentArgs(arguments, threadUI)
                }
                throw UnsupportedOperationException(
                    "${MessageUI::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
        }
    }
}
