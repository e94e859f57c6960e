package app.pririlor.flows

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.branelor.pririlor.RoomsMenuFragment
import destinations.HomeDestination

/**
 * Click listener for the rooms menu actions; [action] selects what a click does.
 *
 * @param fragment The rooms menu fragment.
 * @param action The action identifier.
 */
class RoomsMenuClickListener(
    private val fragment: RoomsMenuFragment, private val action: Int
) : View.OnClickListener {
    /**
     * Dispatches the click:
     * - 0: opens the notification center.
     * - 1: toggles the ward selector.
     * - 2: calls [DashboardViewModel.logout].
     * - Any other value: navigates to the target destination, popping up to the start destination.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.viewModel.openDestination(HomeDestination.NOTIFICATIONS_CENTER)

            }

            1 -> {
                // The requested state is the opposite of the toggle's current checked state.
                fragment.setWardsVisible(
                    !fragment.binding.selectedStudentCheckBox.isChecked
                )

            }

            2 -> {
                fragment.viewModel.logout()

            }

            else -> {
                // The options pop up to the start destination, which is not itself removed, so
                // repeated menu navigation does not keep adding entries to the back stack.
                fragment.findNavController().navigate(
                    2131363004, null, navOptions(RoomsMenuCallback(fragment, 2)), null
                )

            }
        }
    }
}
