/*
 * Builds a screen title from the selected class's ClassInfoState and, for a parent user, the
 * current ward's name. It also picks an empty-state string resource from the class id and the
 * member and invite lists. Each method casts the attachment's data to ClassInfoState, so any other
 * data type throws ClassCastException.
 */
package app.chat.messages

import com.branelor.chat.R
import app.classes.api.ClassInfoState
import app.compat.AttachmentData
import app.utils.AppConfig
import app.ward.CurrentUserState
import app.ward.ServiceItem
import app.ward.Ward

object MessageTitleLambda {
    // Prefixes the selected class name with the current ward's name when the user is a parent
    suspend fun title(state: CurrentUserState, service: ServiceItem<*>, attachment: AttachmentData<*>): String {
        return if (state.isParent()) {
            // A missing ward still yields a title with an empty name, so a class named Math gives
            // " | Math".
            val ward = AppConfig.dataOrNull(service) as Ward?
            "${ward?.name.orEmpty()} | ${(attachment.data as ClassInfoState).name}"
        } else {
            (attachment.data as ClassInfoState).name
        }
    }

    suspend fun titleFromResults(state: ServiceItem<*>, subtitle: ServiceItem<*>, attachment: AttachmentData<*>): String {
        // Unlike title, the user is read here from a service item through AppConfig.dataOrNull,
        // and the parent check goes through AppConfig.orFalse.
        val user = AppConfig.dataOrNull(state) as CurrentUserState?
        val result = if (AppConfig.orFalse(user?.isParent())) {
            val ward = AppConfig.dataOrNull(subtitle) as Ward?
            "${ward?.name.orEmpty()} | ${(attachment.data as ClassInfoState).name}"
        } else {
            (attachment.data as ClassInfoState).name
        }
        return result
    }

    suspend fun emptyStateMessage(
        current: AttachmentData<*>,
        members: List<*>,
        invites: List<*>,
    ): Int {
        // Cases are tried in order, and the infix and evaluates both sides. An empty class id with
        // members gives the co-teacher string. Id "c1" with members and no invites gives the chat
        // string. No members always gives 0.
        return when {
            (current.data as ClassInfoState).id.isEmpty() and members.isNotEmpty() -> R.string.invite_a_coteacher_to_collaborate_on_this_room
            members.isNotEmpty() and invites.isEmpty() -> R.string.invite_someone_to_chat_or_collaborate
            else -> 0
        }
    }
}
