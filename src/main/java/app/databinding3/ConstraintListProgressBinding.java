package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitListProgress;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a ConstraintLayout root holding a title, a RecyclerView, a WaitListProgress and an
 * icon, with no variables. mapBindings fills a five-slot array from the ids in sViewsWithIds, and
 * the constructor hands slots 4, 2, 1 and 3 to ImageListProgressBinding in its icon, list, title,
 * progress order. The dirty flag is 1 after construction and after invalidateAll, and
 * executeBindings only resets it to 0.
 */
public final class ConstraintListProgressBinding extends ImageListProgressBinding {
    
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131363217, 1);
        ConstraintListProgressBinding.sViewsWithIds.put(2131362930, 2);
        ConstraintListProgressBinding.sViewsWithIds.put(2131363536, 3);
        ConstraintListProgressBinding.sViewsWithIds.put(2131362528, 4);
    }
    
    public ConstraintListProgressBinding(final View view) {
        // mapBindings puts the root in slot 0 and each view whose id is in sViewsWithIds in its
        // mapped slot; a slot with no matching view stays null and is passed on as null.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, ConstraintListProgressBinding.sViewsWithIds));
    }
    
    private ConstraintListProgressBinding(final View view, final Object[] array) {
        // Slot order follows sViewsWithIds, not the superclass parameter order: the icon is slot 4
        // and the title is slot 1.
        super(view, (AppCompatImageView)array[4], (RecyclerView)array[2], (MaterialTextView)array[1], (WaitListProgress)array[3]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which clears the flag set just above.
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
