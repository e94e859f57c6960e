/*
 * Reacts to Play in-app update install states for MainActivity. While downloading, it sizes and
 * shows the activity's progressUpdate bar from the byte counts; any other status short of
 * downloaded hides it. On DOWNLOADED it hides the bar, unregisters the activity's
 * installStateListener from its appUpdateManager and shows an indefinite snackbar whose action
 * calls completeUpdate on that same manager. The snackbar's parent is found by climbing the view
 * tree from one view looked up by id.
 */
package app.main.handlers

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import databinding.ActivityMainBinding

/**
 * Shows the download progress of an in-app update and, once it is downloaded,
 * a snackbar with an action to complete the update.
 */
class AppUpdateStateListener(
    private val activity: MainActivity
) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        val activity = this.activity
        val status = state.installStatus()
        if (status == InstallStatus.DOWNLOADED) {
            var target: View? = activity.findViewById(2131362639)
            val text = target!!.resources.getText(R.string.play_store_update_downloaded_snackbar_message)
            var parent: ViewGroup? = null
            // Climbs toward the root. A CoordinatorLayout or the android.R.id.content frame ends
            // the search, while any other FrameLayout is kept as a fallback and the climb goes on.
            // So parent ends as the first CoordinatorLayout or content frame met, or else as the
            // highest other FrameLayout passed.
            while (target != null) {
                if (target is CoordinatorLayout) {
                    parent = target
                    break
                }
                if (target is FrameLayout) {
                    if (target.id == android.R.id.content) {
                        parent = target
                        break
                    }
                    parent = target
                }
                val next = target.parent
                // A parent that is not a View, as at the root of the hierarchy, ends the loop.
                target = if (next is View) next else null
            }
            // Throws IllegalArgumentException when the climb met no CoordinatorLayout or
            // FrameLayout.
            val targetView = requireNotNull(parent) { "No suitable parent found from the given view. Please provide a valid view." }
            val context = targetView.context
            // Indefinite duration
            val snackbar = Snackbar.make(targetView, text, Snackbar.LENGTH_INDEFINITE)
            val flexListener = activity.appUpdateManager
            // This listener is taken off the update manager under its lock so concurrent
            // state updates do not interleave with it.
            synchronized(flexListener) {
                flexListener.unregisterListener(activity.installStateListener)
            }
            // copied from MainActivityClickListener case 1 (Play app-update's completeUpdate, inlined there)
            val callback = View.OnClickListener { activity.appUpdateManager.completeUpdate() }
            val buttonText = context.getText(R.string.play_store_update_downloaded_snackbar_button_message)
            snackbar.setAction(buttonText, callback)
            val color = activity.getResources().getColor(R.color.always_green_500)
            snackbar.setActionTextColor(color)
            snackbar.show()
            val binding = (activity.binding as ActivityMainBinding).progressUpdate
            binding.visibility = View.GONE
        } else {
            val progressBar = (activity.binding as ActivityMainBinding).progressUpdate
            if (status == InstallStatus.DOWNLOADING) {
                // Both byte counts are narrowed to Int the same way, so with 5,000,000 total and
                // 1,250,000 downloaded the bar shows a quarter full.
                progressBar.max = state.totalBytesToDownload().toInt()
                progressBar.progress = state.bytesDownloaded().toInt()
                progressBar.visibility = View.VISIBLE
            } else {
                // Statuses such as pending, installing or failed hide the bar.
                progressBar.visibility = View.GONE
            }
        }
    }
}
