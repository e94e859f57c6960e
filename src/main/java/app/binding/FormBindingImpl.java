/*
 * Creates the form binding from a 16-slot mapBindings array: the tagged root fills slot 0 and the
 * views listed in viewIndices fill slots 1 to 15. The constructor hands six of those views to
 * FormBinding. No variables or observed fields exist, so executeBindings only clears dirtyFlags,
 * setVariable accepts nothing and onFieldChange never asks for a rebind.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FormBindingImpl extends FormBinding {

    public static final SparseIntArray viewIndices;
    public long dirtyFlags;

    static {
        viewIndices = new SparseIntArray();
        // Slot numbers here must match the indices the constructor casts; moving a view to another
        // slot without updating both gives a ClassCastException or the wrong view.
        viewIndices.put(2131362891, 1);
        viewIndices.put(2131363185, 2);
        viewIndices.put(2131362548, 3);
        viewIndices.put(2131363461, 4);
        viewIndices.put(2131363391, 5);
        viewIndices.put(2131362899, 6);
        viewIndices.put(2131362874, 7);
        viewIndices.put(2131362875, 8);
        viewIndices.put(2131362873, 9);
        viewIndices.put(2131362876, 10);
        viewIndices.put(2131363227, 11);
        viewIndices.put(2131362686, 12);
        viewIndices.put(2131362356, 13);
        viewIndices.put(2131363394, 14);
        viewIndices.put(2131362081, 15);
    }

    public FormBindingImpl(View view) {
        this(view, mapBindings(view));
    }

    private FormBindingImpl(View view, Object[] bindings) {
        // Arguments follow FormBinding's parameter order (button, input, radio group, toolbar,
        // helper text, label), not slot order.
        super(view, (MaterialButton) bindings[15], (RequiredFieldTextInputEditText) bindings[13],
                (RadioGroup) bindings[6], (MaterialToolbar) bindings[2], (TextView) bindings[5],
                (MaterialTextView) bindings[14]);
        dirtyFlags = -1L;

        ConstraintLayout rootContainer = (ConstraintLayout) bindings[0];
        rootContainer.setTag(null);

        // These casts check the layout's view types at construction even though the references are
        // dropped afterwards.
        ImageView backIcon = (ImageView) bindings[3];
        TextInputLayout titleLayout = (TextInputLayout) bindings[12];
        RadioButton questionRadio = (RadioButton) bindings[9];
        RadioButton announcementRadio = (RadioButton) bindings[7];
        RadioButton eventRadio = (RadioButton) bindings[8];
        RadioButton otherRadio = (RadioButton) bindings[10];
        NestedScrollView scrollView = (NestedScrollView) bindings[1];
        TextView footerText = (TextView) bindings[11];
        TextView typeLabel = (TextView) bindings[4];

        setRootTag(view);
        synchronized (this) {
            // Both 0x2 here and invalidateAll's -1 are non-zero, so either leaves
            // hasPendingBindings true until the next executeBindings.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    private static Object[] mapBindings(View view) {
        // The array needs an entry for every slot from 0 to 15, hence the size of 16.
        return ViewDataBinding.mapBindings(null, view, 16, null, viewIndices);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object obj, int state) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
