package app.binding2

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.streams.AttachmentViewModel
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.core.ui.customviews.WaitListProgress
import com.branelor.core.ui.customviews.WaitProgress
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of the class stream screen (layout streams_fragment; [ListHeaderBinding] is its
 * implementation): the pending-messages pill, the translation attribution, the notification
 * permission banner, the progress views, the posts list with its pull to refresh, the tabs, the
 * empty-results text and the header's title; bound to the stream's view model.
 */
abstract class StreamsFragmentBinding(
    root: View,
    val badgePill: Chip,
    val ivGoogleAttribution: ImageView,
    val permissionEmbedded: PermissionEmbedded,
    val loadingView: WaitProgress,
    val rvStreamsList: RecyclerView,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val tabLayout: TabLayout,
    val txtEmptyResults: MaterialTextView,
    val headerTitleView: MaterialTextView,
    val wlpProgressList: WaitListProgress,
) : ViewDataBinding(null, root, 3) {
    var viewModel: AttachmentViewModel? = null
        set(value) {
            field = value
            requestRebind()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun invalidateAll() {
        requestRebind()
    }
}
