package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Concrete FormBinding for a CardView root with thirteen id-bearing children and no variables.
 * mapBindings collects the views into a fourteen-slot array; the constructor passes twelve of them
 * to FormBinding in that class's parameter order, casts one more without keeping it, and clears
 * the root's tag. The dirty flag is 1 after construction and after invalidateAll, and returns to 0
 * in executeBindings, which sets no view.
 */
public final class FormCardBinding extends FormBinding {

    /**
     * Thirteen child ids mapped to slots 1 to 13; slot 0 is the CardView root.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131363223, 1);
        FormCardBinding.sViewsWithIds.put(2131362524, 2);
        FormCardBinding.sViewsWithIds.put(2131362142, 3);
        FormCardBinding.sViewsWithIds.put(2131361941, 4);
        FormCardBinding.sViewsWithIds.put(2131363224, 5);
        FormCardBinding.sViewsWithIds.put(2131362888, 6);
        FormCardBinding.sViewsWithIds.put(2131362755, 7);
        FormCardBinding.sViewsWithIds.put(2131363222, 8);
        FormCardBinding.sViewsWithIds.put(2131363205, 9);
        FormCardBinding.sViewsWithIds.put(2131363156, 10);
        FormCardBinding.sViewsWithIds.put(2131362348, 11);
        FormCardBinding.sViewsWithIds.put(2131362046, 12);
        FormCardBinding.sViewsWithIds.put(2131362048, 13);
    }

    public FormCardBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, FormCardBinding.sViewsWithIds));
    }

    private FormCardBinding(final View view, final Object[] array) {
        // Slots are reordered to fit the superclass parameters: the cancel and send buttons are
        // slots 12 and 13, the edit text is slot 11, and the note title is slot 1, the first id
        // listed.
        super(view, (MaterialButton)array[12], (MaterialButton)array[13], (ConstraintLayout)array[3], (RequiredFieldTextInputEditText)array[11], (AppCompatImageView)array[2], (View)array[7], (Group)array[6], (TextInputLayout)array[10], (AppCompatTextView)array[9], (AppCompatTextView)array[8], (AppCompatTextView)array[1], (AppCompatTextView)array[5]);
        // The view at index 4 is only type-checked; no field keeps it.
        final AppCompatTextView extraText = (AppCompatTextView)array[4];
        this.mDirtyFlags = -1L;
        ((CardView)array[0]).setTag((Object)null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        this.setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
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
        // Returns false for every field id; with no observed fields, no change can mark the
        // binding dirty.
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
