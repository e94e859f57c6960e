package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a ConstraintLayout root holding an icon and two text views, with no variables or
 * observed fields. The public constructor lets ViewDataBinding.mapBindings collect the views into
 * a four-slot array, passes slots 1 to 3 to ImageTextBinding, and marks the binding dirty.
 * executeBindings only clears the flags, so a rebind changes no view.
 */
public final class ConstraintImageTextBinding extends ImageTextBinding {
    
    /**
     * Maps each child view id to its slot in the mapBindings array, 1 to 3; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362526, 1);
        sViewsWithIds.put(2131363219, 2);
        sViewsWithIds.put(2131363220, 3);
    }
    
    public ConstraintImageTextBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }
    
    private ConstraintImageTextBinding(final View view, final Object[] array) {
        super(view, (AppCompatImageView) array[1], (AppCompatTextView) array[2], (AppCompatTextView) array[3]);
        mDirtyFlags = -1L;
        ((ConstraintLayout) array[0]).setTag(null);
        // With the root's layout tag cleared just above, setRootTag stores this binding on the
        // root view.
        setRootTag(view);
        synchronized (this) {
            // Any nonzero value counts as pending in hasPendingBindings; here it is 4, while
            // invalidateAll stores -1.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object value, final int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is accepted, so every id returns false.
        return false;
    }
}
