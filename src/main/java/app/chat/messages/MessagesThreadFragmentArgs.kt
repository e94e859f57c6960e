/*
 * Rebuilds the thread screen's navigation arguments from a Bundle. fromBundle reads each of the
 * seven keys on its own, uses false for the two flags and null for the rest when a key is absent,
 * and passes the values to the constructor in declaration order.
 */
package app.chat.messages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class MessagesThreadFragmentArgs(
	val thread: ThreadUI?,
	val reportSuccess: Boolean , // default(false)
	val threadId: String?,
	val classId: String?,
	val wardId: String?,
	val showNotificationCenterHeader: Boolean , // default(false)
	val uiSource: String?
) : NavArgs {

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): MessagesThreadFragmentArgs {
			// Sets the class loader before reading so the stored ThreadUI can be unmarshalled.
			bundle.setClassLoader(MessagesThreadFragmentArgs::class.java.classLoader)
			val __thread : ThreadUI?
			if (bundle.containsKey("thread")) {
                // The check is on the declared class, so it runs even when the stored value is
                // null.
                if (!Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)
                    && !Serializable::class.java.isAssignableFrom(ThreadUI::class.java)
                ) {
                    throw java.lang.UnsupportedOperationException(
                        ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key holding null yields a null thread; a value of another type fails
                // the cast.
                __thread = bundle.get("thread") as ThreadUI?
			} else {
                __thread = null
			}
			val __reportSuccess : Boolean
			// The keys report_success and ui_source are snake_case, unlike their property names.
			if (bundle.containsKey("report_success")) {
             	__reportSuccess = bundle.getBoolean("report_success")
			} else {
				__reportSuccess = false
			}
			val __threadId : String?
			if (bundle.containsKey("threadId")) {
                __threadId = bundle.getString("threadId")
			} else {
				__threadId = null
			}
			val __classId : String?
			if (bundle.containsKey("classId")) {
                __classId = bundle.getString("classId")
			} else {
				__classId = null
			}
			val __wardId : String?
			if (bundle.containsKey("wardId")) {
                __wardId = bundle.getString("wardId")
			} else {
				__wardId = null
			}
			val __showNotificationCenterHeader : Boolean
			if (bundle.containsKey("showNotificationCenterHeader")) {
             	__showNotificationCenterHeader = bundle.getBoolean("showNotificationCenterHeader")
			} else {
				__showNotificationCenterHeader = false
			}
			val __uiSource : String?
			if (bundle.containsKey("ui_source")) {
                __uiSource = bundle.getString("ui_source")
			} else {
				__uiSource = null
			}
			return MessagesThreadFragmentArgs(__thread, __reportSuccess, __threadId, __classId, __wardId, __showNotificationCenterHeader, __uiSource)
		}
	}

}
