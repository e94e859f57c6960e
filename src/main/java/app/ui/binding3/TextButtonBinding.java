/*
 * Binds the footer row: the constructor maps three slots, gives the base the title view in slot 2
 * and the button in slot 1, clears the slot-0 layout's tag, marks bit 0x1 dirty and requests a
 * bind. executeBindings only takes and zeroes the flags, writing no view.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class TextButtonBinding extends TextButtonBaseBinding {
    /**
     * Keys are view ids; they fill slots 1 and 2, while slot 0, the ConstraintLayout, is not in
     * the map.
     */
    public static final SparseIntArray indexByViewId;

    static {
        SparseIntArray sa = new SparseIntArray();
        indexByViewId = sa;
        sa.put(2131363081, 1);
        sa.put(2131362853, 2);
    }

    public long dirtyFlags = -1L;

    public TextButtonBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, indexByViewId));
    }

    // Receives the views mapped once from the layout and hands them to the base binding.
    private TextButtonBinding(View root, Object[] bindings) {
        super(root,
                (AppCompatTextView) bindings[2],
                (MaterialButton) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Bit 0x1 keeps hasPendingBindings true until the first pass; invalidateAll raises the
            // same bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The taken flags select nothing, so clearing the field is the pass's whole effect.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
