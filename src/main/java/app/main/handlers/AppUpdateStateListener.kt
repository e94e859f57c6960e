package app.main.handlers

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.branelor.app.main.activity.MainActivity
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.InstallStatus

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
            // The walk starts at this view and climbs parents, taking the first CoordinatorLayout
            // or the content FrameLayout; another FrameLayout is kept as a fallback while climbing
            // continues.
            var target: View? = activity.findViewById(2131362639)
            // Throws if the view is not present in the activity layout.
            val text = target!!.resources.getText(R.string.play_store_update_downloaded_snackbar_message)
            var parent: ViewGroup? = null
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
                target = if (next is View) next else null
            }
            // Throws when the chain held neither a CoordinatorLayout nor a FrameLayout.
            val targetView = requireNotNull(parent) { "No suitable parent found from the given view. Please provide a valid view." }
            val context = targetView.context
            val inflater = LayoutInflater.from(context)
            val styled = context.obtainStyledAttributes(gf.l_2.C)
            // -1 marks a missing attribute; only when both ids resolve is the material snackbar
            // layout inflated instead of the design one.
            val btnTextColor = styled.getResourceId(0, -1)
            val btnBgColor = styled.getResourceId(1, -1)
            styled.recycle()
            val content = inflater.inflate(
                if (btnTextColor != -1 && btnBgColor != -1) R.layout.mtrl_layout_snackbar_include
                else R.layout.design_layout_snackbar_include,
                targetView, false
            ) as SnackbarContentLayout
            val snackbar = gf.l_2(context, targetView, content, content)
            val messageView = (snackbar.i.getChildAt(0) as SnackbarContentLayout).messageView
            messageView.text = text
            // Indefinite duration
            snackbar.k = -2
            val flexListener = activity.appUpdateManager
            // The drawer listener is passed to the update manager under its lock so concurrent
            // state updates do not interleave with it.
            synchronized(flexListener) {
                flexListener.b.c(activity.drawerListener)
            }
            val callback = FindChatThreadCancelled(activity, 1)
            val buttonText = context.getText(R.string.play_store_update_downloaded_snackbar_button_message)
            val actionLayout = (snackbar.i.getChildAt(0) as SnackbarContentLayout).actionView
            // An empty button text hides the action and clears its listener rather than showing an
            // empty button.
            if (!TextUtils.isEmpty(buttonText)) {
                snackbar.B = true
                actionLayout.visibility = View.VISIBLE
                actionLayout.text = buttonText
                actionLayout.setOnClickListener(Ta.d_2(2, snackbar, callback))
            } else {
                actionLayout.visibility = View.GONE
                actionLayout.setOnClickListener(null)
                snackbar.B = false
            }
            val color = activity.getResources().getColor(R.color.always_green_500)
            (snackbar.i.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
            snackbar.f()
            val binding = (activity.binding as ActivityMainBinding).progressUpdate
            // The progress bar is hidden once the download completes.
            binding.visibility = View.GONE
        } else {
            val progressBar = (activity.binding as ActivityMainBinding).progressUpdate
            if (status == InstallStatus.DOWNLOADING) {
                // Byte counts are narrowed to Int; totals above Int.MAX_VALUE would wrap and
                // distort the bar, e.g. 3,000,000,000 bytes becomes negative.
                progressBar.max = state.totalBytesToDownload().toInt()
                progressBar.progress = state.bytesDownloaded().toInt()
                progressBar.visibility = View.VISIBLE
            } else {
                // Any status other than downloading or downloaded hides the bar.
                progressBar.visibility = View.GONE
            }
        }
    }
}
