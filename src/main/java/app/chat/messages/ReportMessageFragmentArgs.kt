/*
 * Rebuilds the report-message screen's navigation arguments from a Bundle: a required MessageUI,
 * an optional ThreadUI and a notification-center header flag. fromBundle checks each key and casts
 * the stored value. For a missing or null item it throws rather than returning partial arguments.
 */
package app.chat.messages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class ReportMessageFragmentArgs(
    val item: MessageUI,
    val thread: ThreadUI?,
    val showNotificationCenterHeader: Boolean,
) : NavArgs {

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportMessageFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel the app's own MessageUI and
            // ThreadUI classes when they are read below.
            bundle.classLoader = ReportMessageFragmentArgs::class.java.classLoader
            return ReportMessageFragmentArgs(
                item = if (bundle.containsKey("item")) {
                    // The item key must be present and non-null: a missing key and a stored null
                    // both throw IllegalArgumentException. A MessageUI that is neither Parcelable
                    // nor Serializable throws UnsupportedOperationException.
                    if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(MessageUI::class.java)
                    ) {
                        bundle.get("item") as MessageUI? ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(MessageUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
                },
                thread = if (bundle.containsKey("thread")) {
                    if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(ThreadUI::class.java)
                    ) {
                        bundle.get("thread") as ThreadUI?
                    } else {
                        throw UnsupportedOperationException(
                            ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    // Unlike item, thread is optional: a missing key gives null, and a stored null
                    // passes straight through.
                    null
                },
                showNotificationCenterHeader = if (bundle.containsKey("showNotificationCenterHeader")) {
                    bundle.getBoolean("showNotificationCenterHeader")
                } else {
                    // Without the key, the header flag defaults to false.
                    false
                },
            )
        }
    }
}
