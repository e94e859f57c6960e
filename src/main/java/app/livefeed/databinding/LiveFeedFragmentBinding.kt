package app.livefeed.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.livefeed.ui.LiveFeedViewModel
import com.branelor.media.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of the live feed screen (layout fragment_live_feed): the app bar with its toolbar (the
 * section's name, the filter item), the pull-to-refresh around the posts and the text shown when
 * there are none; nothing is bound from [viewModel].
 */
class LiveFeedFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val appBar: AppBarLayout = root.findViewById<AppBarLayout>(R.id.app_bar)!!
    val toolbar: MaterialToolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)!!
    val toolbarTitle: TextView = root.findViewById<TextView>(R.id.toolbar_title)!!
    val swipeRefresh: SwipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!
    val rvLiveFeedList: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_live_feed_list)!!
    val tvLiveFeedNoPosts: TextView = root.findViewById<TextView>(R.id.tv_live_feed_no_posts)!!
    var viewModel: LiveFeedViewModel? = null

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
