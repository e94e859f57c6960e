/*
 * Finds the views of another member's message row through a table of fifteen ids, in slots 1 to
 * 15, with the ConstraintLayout root at slot 0. It passes all fifteen to ItemCardBinding in that
 * class's parameter order. No data is bound: the constructor and invalidateAll set the single
 * dirty bit, and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemCardBindingImpl extends ItemCardBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363421, 1);
        sViewsWithIds.put(2131362534, 2);
        sViewsWithIds.put(2131362919, 3);
        sViewsWithIds.put(2131362828, 4);
        sViewsWithIds.put(2131362756, 5);
        sViewsWithIds.put(2131362095, 6);
        sViewsWithIds.put(2131362548, 7);
        sViewsWithIds.put(2131362023, 8);
        sViewsWithIds.put(2131362550, 9);
        sViewsWithIds.put(2131363218, 10);
        sViewsWithIds.put(2131362040, 11);
        sViewsWithIds.put(2131362039, 12);
        sViewsWithIds.put(2131362038, 13);
        sViewsWithIds.put(2131363173, 14);
        sViewsWithIds.put(2131362001, 15);
    }

    public ItemCardBindingImpl(View view) {
        // Sixteen slots: the root plus fifteen ids.
        this(view, ViewDataBinding.mapBindings(null, view, 16, null, sViewsWithIds));
    }

    private ItemCardBindingImpl(View view, Object[] bindings) {
        // Examples of the slot mapping: slot 15 becomes actionButton, slot 1 becomes titleText,
        // and slot 13 becomes broadcastDivider as a plain View. A view of another type in a slot
        // fails its cast here.
        super(view, (MaterialButton) bindings[15], (AppCompatTextView) bindings[8], (View) bindings[13], (TextView) bindings[12], (ImageView) bindings[11], (CardView) bindings[6], (ImageView) bindings[2], (ImageView) bindings[7], (ImageView) bindings[9], (AppCompatTextView) bindings[5], (CardView) bindings[4], (RecyclerView) bindings[3], (TimeAgo) bindings[14], (MaterialTextView) bindings[10], (TextView) bindings[1]);
        // Temporary value; the lock block below replaces it with bit 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules a pass that only clears the dirty bit.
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
