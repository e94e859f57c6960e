package app.chat.messages

import com.branelor.chat.R
import app.chat.participants.Participant
import com.branelor.chat.ui.models.RecipientUI

// Sort keys and filters for the recipient lists.
// ROLE_RANK puts the team role first, followed by the district role and then everyone else.
enum class SortKeySelector : (Any?) -> Any? {
    VALUE_KEY {
        override fun invoke(item: Any?): Any? {
            return (item as Participant).value
        }
    },
    ROLE_RANK {
        override fun invoke(item: Any?): Any? {
            // Lower rank sorts first in ascending order: team -1, district 0, any other role 1.
            val roleRank = when ((item as RecipientUI).role) {
                R.string.role_team -> -1
                R.string.role_district -> 0
                else -> 1
            }
            return roleRank
        }
    },
    FULL_NAME_KEY {
        override fun invoke(item: Any?): Any? {
            return (item as RecipientUI).fullName
        }
    },
    NOT_EXISTING {
        override fun invoke(item: Any?): Any? {
           // True for anything but ExistingThread, so ascending order lists existing threads first
           // (false before true).
           return !(item as ThreadExistence == ThreadExistence.ExistingThread)
        }
    };
}
