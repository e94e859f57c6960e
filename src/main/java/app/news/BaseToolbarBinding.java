/*
 * Abstract data-binding base for a news screen with a toolbar, pull-to-refresh and a list. It
 * holds the view references that ToolbarBinding fills and the NewsViewModel that ToolbarBinding
 * reads.
 */
package app.news;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import news.list.NewsViewModel;

public abstract class BaseToolbarBinding extends ViewDataBinding {

    /**
     * Read at each binding pass; assigning it neither marks the binding dirty nor requests a
     * rebind.
     */
    public NewsViewModel viewModel;

    public final CoordinatorLayout coordinator;

    public final MaterialTextView tvNewsFragmentNoPosts;

    public final RecyclerView rvNews;

    public final SwipeRefreshLayout swipeRefresh;

    public final MaterialToolbar toolbar;

    public BaseToolbarBinding(View view, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar materialToolbar, MaterialTextView materialTextView) {
        // Two local fields are observed: the school and section LiveData that ToolbarBinding
        // registers in slots 0 and 1.
        super((Object) null, view, 2);
        this.coordinator = coordinatorLayout;
        this.rvNews = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
        this.toolbar = materialToolbar;
        this.tvNewsFragmentNoPosts = materialTextView;
    }
}
