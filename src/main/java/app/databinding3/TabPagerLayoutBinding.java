package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Concrete TabPagerBinding for a ConstraintLayout root with four id-bearing children. mapBindings
 * fills a five-slot array; slots 4, 3 and 2 become the pager, tabs and title view, slot 1 is cast
 * and dropped, and the root's tag is cleared. The flag is 2 after construction and after
 * invalidateAll, and executeBindings only zeroes it.
 */
public final class TabPagerLayoutBinding extends TabPagerBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131363461, 1);
        TabPagerLayoutBinding.sViewsWithIds.put(2131363253, 2);
        TabPagerLayoutBinding.sViewsWithIds.put(2131363100, 3);
        TabPagerLayoutBinding.sViewsWithIds.put(2131362816, 4);
    }

    public TabPagerLayoutBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, TabPagerLayoutBinding.sViewsWithIds));
    }

    private TabPagerLayoutBinding(final View view, final Object[] array) {
        // The pager, tabs and title come from the end of the id list: slots 4, 3 and 2.
        super(view, (ViewPager2)array[4], (TabLayout)array[3], (MaterialTextView)array[2]);
        // The view at index 1 is only type-checked; no field keeps it.
        final MaterialTextView headerText = (MaterialTextView)array[1];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        synchronized (this) {
            // The value 2 is nonzero, so hasPendingBindings reports true until executeBindings
            // runs.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object value, final int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so a view model set through setVariable never reaches
        // setViewModel.
        return false;
    }
}
