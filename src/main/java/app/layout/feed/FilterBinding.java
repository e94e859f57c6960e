package app.layout.feed;

import app.valsalin.ValsaLinViewModel;
import app.feed.FeedUiState;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.r_2;
import androidx.lifecycle.S_2;
import androidx.lifecycle.k_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.PermissionEmbedded;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the toolbar subtitle to the subtitle of the view model's feed state.
 */
public final class FilterBinding extends BaseFilterBinding {
    /**
     * Maps view ids to indexes in the bound-views array; indexes 0 and 1 are the root and the
     * toolbar, which are tagged instead.
     */
    public static final SparseIntArray viewIdsMap;
    public long mDirtyFlags;

    static {
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(2131363185, 2);
        viewIdsMap.put(2131362767, 3);
        viewIdsMap.put(2131363052, 4);
        viewIdsMap.put(2131362935, 5);
        viewIdsMap.put(2131363341, 6);
    }

    public FilterBinding(View view) {
        // Collects 7 views, indexes 0 through 6, which matches the casts in the private
        // constructor.
        this(view, r_2.m(view, 7, viewIdsMap));
    }

    private FilterBinding(View view, Object[] objs) {
        super(view, (Toolbar) objs[1], (PermissionEmbedded) objs[3], (RecyclerView) objs[5], (SwipeRefreshLayout) objs[4], (MaterialTextView) objs[6]);
        // Everything starts dirty while the views are wired up.
        this.mDirtyFlags = -1;
        this.toolbar.setTag(null);
        ((CoordinatorLayout) objs[0]).setTag(null);
        u(view);
        synchronized (this) {
            // Flag 4 forces the first rebind; it falls inside the 7 mask that f checks.
            this.mDirtyFlags = 4;
        }
        q();
    }

    /**
     * Takes and clears the dirty flags under the lock, then rebinds the subtitle when bit 1, 2 or
     * 4 is set.
     */
    @Override
    public final void f() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String subtitle = null;
        ValsaLinViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 7) != 0) {
            k_2 feedState = viewModel != null ? viewModel.feedState : null;

            // Registers the feed state in slot 0 so later changes mark flag 1 through o.
            w(0, feedState);
            // A null state or null value leaves the subtitle null, which clears it in the toolbar.
            FeedUiState uiState = feedState != null ? (FeedUiState) feedState.d() : null;
            if (uiState != null) {
                subtitle = uiState.subtitle;
            }
        }
        if ((dirtyFlags & 7) != 0) {
            this.toolbar.setSubtitle(subtitle);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only slot 0, the feed state, is observed; any other slot reports no change.
     */
    @Override
    public final boolean o(int localFieldId, int fieldId, Object obj) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFeedState((S_2) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelFeedState(S_2 lifecycleOwner, int fieldId) {
        // Only field id 0, a whole-value change, marks the binding dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
