/*
 * Finds a FAB and its label in a layout whose root is a ConstraintLayout and passes them to
 * FabTextBinding's constructor, label first. No data is bound: executeBindings only clears the
 * single dirty bit that the constructor and invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabLabelBindingImpl extends FabTextBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 gets the FloatingActionButton and slot 2 the label; the table matches
        // FabLabelLayoutBindingImpl's.
        sparseIntArray.put(2131362547, 1);
        sViewsWithIds.put(2131362023, 2);
    }

    public FabLabelBindingImpl(View view) {
        // Three slots: the root, the FAB and the label.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private FabLabelBindingImpl(View view, Object[] bindings) {
        // The arguments are the label from slot 2, then the FAB from slot 1.
        super(view, (AppCompatTextView) bindings[2], (FloatingActionButton) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Leaves only bit 1, so hasPendingBindings is true until the requested pass clears it.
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
