package app.main.handlers

import com.branelor.app.main.activity.MainActivity

/** Handles navigation actions; the default action goes back or moves the task to the background. */
class NavigationActionHandler(private val activity: MainActivity, private val actionId: Int) : () -> Unit {

    override fun invoke() {
        // Actions 0 and 1 both dispatch a refresh.
        when (actionId) {
            0 -> activity.mainViewModel.onAction(ReloadAction)
            1 -> activity.mainViewModel.onAction(ReloadAction)
            else -> if (!activity.navController.popBackStack()) activity.moveTaskToBack(true)
        }
    }
}
