/*
 * Keeps the toolbar subtitle in step with a ValsaLinViewModel's feedState LiveData. The
 * constructor maps the views, sets mDirtyFlags to 4 and requests a rebind. executeBindings then
 * takes and clears the flags, registers feedState as local field 0 and writes the subtitle. A
 * later feedState change reaches onChangeViewModelFeedState through onFieldChange and sets bit 1
 * for the next pass.
 */
package app.layout.feed;

import app.valsalin.ValsaLinViewModel;
import app.school.model.School;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.PermissionEmbedded;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the toolbar subtitle to the name of the view model's feed state (the current school).
 */
public final class FilterBinding extends BaseFilterBinding {
    public static final SparseIntArray viewIdsMap;
    public long mDirtyFlags;

    static {
        // mapBindings looks up each key as a view id and puts that view in the array slot named by
        // its value, filling the slots the constructor casts.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(2131363185, 2);
        viewIdsMap.put(2131362767, 3);
        viewIdsMap.put(2131363052, 4);
        viewIdsMap.put(2131362935, 5);
        viewIdsMap.put(2131363341, 6);
    }

    public FilterBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, viewIdsMap));
    }

    private FilterBinding(View view, Object[] objs) {
        super(view, (Toolbar) objs[1], (PermissionEmbedded) objs[3], (RecyclerView) objs[5], (SwipeRefreshLayout) objs[4], (MaterialTextView) objs[6]);
        this.mDirtyFlags = -1;
        this.toolbar.setTag(null);
        ((CoordinatorLayout) objs[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and zeroing inside one lock means bits set by a change during the pass
            // survive for the next one.
            this.mDirtyFlags = 0;
        }
        String subtitle = null;
        ValsaLinViewModel viewModel = this.viewModel;
        // Mask 7 covers bits 1, 2 and 4. After a feedState change the flags are 1, and 1 & 7 = 1
        // triggers recomputation.
        if ((dirtyFlags & 7) != 0) {
            LiveData feedState = viewModel != null ? viewModel.feedState : null;

            updateLiveDataRegistration(0, feedState);
            // With a null view model, feedState or value the subtitle stays null, and
            // setSubtitle(null) removes it.
            School uiState = feedState != null ? (School) feedState.getValue() : null;
            if (uiState != null) {
                subtitle = uiState.getName();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            this.toolbar.setSubtitle(subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFeedState((LiveData) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelFeedState(LiveData lifecycleOwner, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Every id is refused, so the view model goes in through the public viewModel field. That
     * assignment marks nothing dirty, so invalidateAll is what makes it show.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
