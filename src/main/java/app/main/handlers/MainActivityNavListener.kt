/*
 * Keeps the activity's chrome in step with navigation on every destination change. The sidebar is
 * shown for ids in allMenuIds and hidden otherwise. Reaching the chat thread screen marks the
 * activity initialized and dispatches SignOutAction, while any other destination resets the flag
 * and dispatches ReloadAction. The view model's selection is cleared when the selected section
 * state matches the destination just reached.
 */
package app.main.handlers

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity

class MainActivityNavListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        with(activity) {
            if (allMenuIds.contains(destination.id)) {
                mainViewModel.showSidebar()
            } else {
                mainViewModel.sidebarVisible.l(false)
            }
            // isInitialized is rewritten on every change, so leaving the chat thread always resets
            // it to false.
            if (destination.id == R.id.chatThreadFragment) {
                binding.run {
                    roomsMenuBadgeView.isVisible = false
                    tvMenu.isVisible = false
                    isInitialized = true
                    mainViewModel.onAction(SignOutAction)
                }
            } else {
                isInitialized = false
                mainViewModel.onAction(ReloadAction)
            }
            // A null section state skips both checks; MESSAGES clears only on messagesFragment,
            // and CLASSWORK clears only on classWorkFragment.
            mainViewModel.selectedSectionState.value?.let {
                if (it == HideDialogEvent.MESSAGES && destination.id == R.id.messagesFragment) {
                    mainViewModel.clearSelection()
                }
                if (it == HideDialogEvent.CLASSWORK && destination.id == R.id.classWorkFragment) {
                    mainViewModel.clearSelection()
                }
            }
        }
    }
}
