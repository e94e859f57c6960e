/*
 * Finds the FAB in slot 1 and the label in slot 2 under a root that is a ConstraintLayout, stores
 * both in FabLabelLayoutBinding, and binds no data. The constructor and invalidateAll set dirty
 * bit 1 and request a rebind, and executeBindings only clears that bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabLabelLayoutBindingImpl extends FabLabelLayoutBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362547, 1);
        sViewsWithIds.put(2131362023, 2);
    }

    public FabLabelLayoutBindingImpl(View view) {
        // Three slots: the root at 0 and the two ids in the table.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private FabLabelLayoutBindingImpl(View view, Object[] bindings) {
        // The root slot is not passed on; below, only its tag is cleared.
        super(view, (AppCompatTextView) bindings[2], (FloatingActionButton) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Leaves bit 1, so hasPendingBindings is true until the requested rebind runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * There is nothing to set on the views; only the dirty bit is cleared.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
