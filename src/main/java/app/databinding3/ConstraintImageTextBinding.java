package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

/**
 * Concrete binding with a ConstraintLayout root and 3 mapped child views.
 */
public final class ConstraintImageTextBinding extends ImageTextBinding {
    
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362526, 1);
        sViewsWithIds.put(2131363219, 2);
        sViewsWithIds.put(2131363220, 3);
    }
    
    public ConstraintImageTextBinding(final View view) {
        // Collects 4 views: the root plus 3 ids.
        this(view, r_2.m(view, 4, sViewsWithIds));
    }
    
    private ConstraintImageTextBinding(final View view, final Object[] array) {
        super(view, (AppCompatImageView) array[1], (AppCompatTextView) array[2], (AppCompatTextView) array[3]);
        // All bits stay dirty until setup finishes.
        mDirtyFlags = -1L;
        ((ConstraintLayout) array[0]).setTag(null);
        u(view);
        synchronized (this) {
            // The pending bit here is 4. Any nonzero value makes q() run the initial bind.
            mDirtyFlags = 4L;
        }
        q();
    }
    
    @Override
    public final void f() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean i() {
        synchronized (this) {
            // True until f() clears the flags.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean o(final int localFieldId, final int fieldId, final Object value) {
        // No observable fields, so this never triggers a rebind.
        return false;
    }

}
