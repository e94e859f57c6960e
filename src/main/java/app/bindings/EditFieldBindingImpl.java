/*
 * Maps the Drive link sheet's six views and hands the button and input field to the base class.
 * Nothing is bound from data. The only dirty bit, 0x1, makes hasPendingBindings report work until
 * executeBindings clears it.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class EditFieldBindingImpl extends EditFieldBinding {

    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Five views are found by id and placed in slots 1 to 5; slot 0 holds the root layout.
        viewIdIndexes.put(2131363461, 1);
        viewIdIndexes.put(2131362462, 2);
        viewIdIndexes.put(2131363160, 3);
        viewIdIndexes.put(2131363150, 4);
        viewIdIndexes.put(2131361982, 5);
    }

    public EditFieldBindingImpl(View view) {
        this(view, mapBindings(null, view, 6, null, viewIdIndexes));
    }

    private EditFieldBindingImpl(View view, Object[] bindings) {
        // Slot 5 becomes the submit button and slot 4 the input field, matching the base
        // constructor's order of button first, then field.
        super(view,
            (MaterialButton) bindings[5],
            (RequiredFieldTextInputEditText) bindings[4]);
        // The bound views without a field of their own are only type-checked.
        MaterialTextView messageText = (MaterialTextView) bindings[2];
        TextInputLayout inputLayout = (TextInputLayout) bindings[3];
        MaterialTextView headerText = (MaterialTextView) bindings[1];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Replaces the all-ones value with the single bit, so the requested rebind leaves
            // hasPendingBindings false once it has run.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No variable id is accepted; every call returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
