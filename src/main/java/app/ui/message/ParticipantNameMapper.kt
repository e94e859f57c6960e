package app.ui.message

import N5.ParticipantEntity
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO

/**
 * Strategies for converting participant data into display names.
 */
enum class ParticipantNameMapper : (Any) -> String {
    /** First and last name joined by a space, skipping missing parts. */
    NAME_LIST {
        // The cast throws ClassCastException for anything other than a ParticipantDTO; null names
        // are dropped, so a missing last name gives no trailing space.
        override fun invoke(dto: Any): String {
            val p = dto as ParticipantDTO
            return listOfNotNull(p.firstName, p.lastName).joinToString(" ")
        }
    },
    /** First and last name of a participant entity joined by a space, skipping missing parts. */
    NAME_PAIR_FIELDS {
        override fun invoke(entity: Any): String {
            val e = entity as ParticipantEntity
            return listOfNotNull(e.firstName, e.lastName).joinToString(" ")
        }
    },
    /** First and last name separated by a space. */
    NAME_USERNAME {
        // Unlike NAME_LIST, a null part is interpolated as the text "null", e.g. "Ann null".
        override fun invoke(dto: Any): String {
            val p = dto as ParticipantDTO
            return "${p.firstName} ${p.lastName}"
        }
    },
    /** First and last name separated by a space. */
    NAME_DEFAULT {
        override fun invoke(dto: Any): String {
            val p = dto as ParticipantDTO
            return "${p.firstName} ${p.lastName}"
        }
    }
}
