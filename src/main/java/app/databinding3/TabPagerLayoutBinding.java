package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Concrete binding with a ConstraintLayout root. It collects 5 views, one of which has no field.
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
        this(view, r_2.m(view, 5, TabPagerLayoutBinding.sViewsWithIds));
    }

    private TabPagerLayoutBinding(final View view, final Object[] array) {
        // The pager is slot 4, the tabs are slot 3 and the title is slot 2. Reordering the
        // sViewsWithIds entries shifts these slots.
        super(view, (ViewPager2)array[4], (TabLayout)array[3], (MaterialTextView)array[2]);
        // The view at index 1 is only type-checked; no field keeps it.
        final MaterialTextView headerText = (MaterialTextView)array[1];
        // All bits stay dirty during setup, until the line below resets them.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        this.u(view);
        synchronized (this) {
            // The pending bit here is 2, not 1. q() only needs a nonzero value to run the first
            // bind.
            this.mDirtyFlags = 2L;
        }
        this.q();
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean o(final int localFieldId, final int fieldId, final Object value) {
        // No observable fields, so this never triggers a rebind.
        return false;
    }
}
