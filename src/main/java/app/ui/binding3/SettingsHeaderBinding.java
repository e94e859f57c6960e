/*
 * Binds a settings header layout on ImageAndButtonBaseBinding: the constructor maps eight slots,
 * gives the base the image button in slot 3 and the MaterialButton in slot 7, clears the slot-0
 * layout's tag, marks bit 0x2 dirty and requests a bind. executeBindings takes and clears the
 * flags but writes no view, so a pass only ends the pending state.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class SettingsHeaderBinding extends ImageAndButtonBaseBinding {
    /**
     * Keys are view ids and values are slots 1 to 7; slot 0, the ConstraintLayout cleared in the
     * constructor, is not found by id.
     */
    public static final SparseIntArray indexByViewId;

    static {
        SparseIntArray sa = new SparseIntArray();
        indexByViewId = sa;
        sa.put(2131363185, 1);
        sa.put(2131363175, 2);
        sa.put(2131362187, 3);
        sa.put(2131363130, 4);
        sa.put(2131362300, 5);
        sa.put(2131362800, 6);
        sa.put(2131363081, 7);
    }

    public long dirtyFlags = -1L;

    public SettingsHeaderBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, indexByViewId));
    }

    // Receives the views mapped once from the layout and hands them to the base binding.
    private SettingsHeaderBinding(View root, Object[] bindings) {
        super(root, (AppCompatImageButton) bindings[3], (MaterialButton) bindings[7]);
        View divider = (View) bindings[5];
        TextView helpText = (TextView) bindings[6];
        TextView detailText = (TextView) bindings[4];
        AppCompatTextView headerText = (AppCompatTextView) bindings[2];
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
            // 0x2 is the same bit invalidateAll sets; it keeps hasPendingBindings true until
            // executeBindings runs.
            dirtyFlags = 0x2L;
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
            // Zeroing the field is the pass's only effect on this binding's state.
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
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
