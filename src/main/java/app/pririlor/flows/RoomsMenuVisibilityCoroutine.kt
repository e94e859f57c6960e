package app.pririlor.flows

import androidx.core.view.isVisible
import com.branelor.pririlor.RoomsMenuFragment
import userstate.CurrentUserState

/**
 * Coroutine body that shows or hides the student-related menu sections for each user state.
 *
 * @param fragment The [RoomsMenuFragment] whose binding is updated.
 */
class RoomsMenuVisibilityCoroutine(private val fragment: RoomsMenuFragment) {

    /**
     * Shows the student title, dividers, ward selector and notification center entry
     * when [CurrentUserState.isStudentSelected] is true, and hides them otherwise.
     *
     * @param userRole The current user state.
     */
    suspend fun invokeSuspend(userRole: CurrentUserState) {

        fragment.binding.apply {
            // The role is read once, so all five views below switch together and always stay
            // consistent with each other.
            val isStudentRole = userRole.isStudentSelected()
            tvRoomsMenuStudentTitle.isVisible = isStudentRole

            vDivider.isVisible = isStudentRole

            rvRoomsMenuWardsSelector.isVisible = isStudentRole

            vDivider2.isVisible = isStudentRole

            // The notification center entry is visible only for student users, just like its
            // badge's menu section.
            tvRoomsMenuNotificationCenter.isVisible = isStudentRole
        }

    }
}
