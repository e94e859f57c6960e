/*
 * Base data binding for a feed screen. It holds the toolbar, permission view, feed list,
 * swipe-refresh container and empty-feed text view, plus a settable view model that FilterBinding
 * reads.
 */
package app.layout.feed;

import app.valsalin.ValsaLinViewModel;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.PermissionEmbedded;
import com.google.android.material.textview.MaterialTextView;

public abstract class BaseFilterBinding extends ViewDataBinding {

    public ValsaLinViewModel viewModel;

    public final Toolbar toolbar;
    public final PermissionEmbedded permissionEmbedded;
    public final RecyclerView rvCombineFeedList;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialTextView tvLiveFeedNoPosts;

    public BaseFilterBinding(View view, Toolbar toolbar, PermissionEmbedded permissionEmbedded,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
            MaterialTextView emptyText) {
        // No binding component is passed, and 1 is the count of locally observed fields.
        // FilterBinding observes feedState under local id 0.
        super((Object) null, view, 1);
        this.toolbar = toolbar;
        this.permissionEmbedded = permissionEmbedded;
        this.rvCombineFeedList = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvLiveFeedNoPosts = emptyText;
    }
}
