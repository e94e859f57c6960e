/*
 * Completes the footer binding with no data to bind. The views are passed in directly,
 * executeBindings only clears the pending bits, and field changes are never handled.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

public final class ItemFooterBindingImpl extends ItemFooterBinding {
    /**
     * A static table from two layout view ids to slots 1 and 2, built once at class load.
     */
    public static final SparseIntArray bindingIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        bindingIdMap = sparseIntArray;
        sparseIntArray.put(2131362094, 1);
        sparseIntArray.put(2131362212, 2);
    }

    public ItemFooterBindingImpl(View view, MaterialButton materialButton, LinearLayout linearLayout) {
        // Unlike the other bindings, this constructor sets no dirty bits and requests no rebind.
        super(view, materialButton, linearLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // -1 marks every bit, but the resulting pass only clears them, since nothing here is
            // bound.
            this.dirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
