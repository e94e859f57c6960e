/*
 * Binds a one-input form question row from an EditFormState: the constructor maps eleven slots,
 * clears five views' tags, marks bit 0x4 dirty and requests a bind. executeBindings then passes
 * the item's date for the edit text and its title for the label to BindingAdapters.setText, hands
 * the hint text and showSubtitle flag with the hint view to ViewUtils.setTextVisible, and on a 0x4
 * pass gives the listener to BindingAdapters.setTextChangedListener.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters;
import forms.EditFormState;

public final class TextFieldBinding extends TextFieldBaseBinding {
    /**
     * Keys are view ids and values are slots 5 to 10; slots 0 to 4 do not appear and so are not
     * found by id.
     */
    public static final SparseIntArray indexByViewId;

    static {
        SparseIntArray sa = new SparseIntArray();
        indexByViewId = sa;
        sa.put(2131362893, 5);
        sa.put(2131362989, 6);
        sa.put(2131362865, 7);
        sa.put(2131362268, 8);
        sa.put(2131362269, 9);
        sa.put(2131362299, 10);
    }

    /**
     * Created once with this binding and handed to the edit text only during a 0x4 pass.
     */
    public final FieldTextChangeListener listener = new FieldTextChangeListener(0, this);
    public long dirtyFlags = -1L;

    public TextFieldBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, indexByViewId));
    }

    // Receives the views mapped once from the layout and hands them to the base binding.
    private TextFieldBinding(View root, Object[] bindings) {
        // Slot 9 becomes the input layout and slot 1 the container field, while slot 0, the true root,
        // is kept only as a local.
        super(root,
                (View) bindings[5],
                (View) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (AppCompatTextView) bindings[7],
                (ConstraintLayout) bindings[1],
                (TextInputEditText) bindings[4],
                (TextInputLayout) bindings[9]
        );
        TextView helperText = (TextView) bindings[8];
        View bottomDivider = (View) bindings[10];
        this.containerLayout.setTag(null);
        this.emailInput.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.label.setTag(null);
        this.hint.setTag(null);
        setRootTag(root);
        synchronized(this) {
            dirtyFlags = 0x4L;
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
            // Snapshot and clear under the lock so a bit raised mid-pass waits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EditFormState item = this.mItem;
        String hintText = null;
        String value = null;
        String ht = null;
        boolean showHint = false;
        // Example: on the first pass 0x4 & 0x5 = 4, so the item's fields are read; with mItem null
        // all three texts stay null and showHint stays false.
        if ((dirtyFlags & 0x5L) != 0L && item != null) {
            hintText = item.hint;
            value = item.date;
            ht = item.title;
            showHint = item.showSubtitle;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setText(this.emailInput, value);
            BindingAdapters.setText(this.label, ht);
            app.ui.controls.ViewUtils.setTextVisible(this.hint, showHint, hintText);
        }
        // Only bit 0x4 reattaches the listener, while 0x1 alone rebinds the texts without it.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setTextChangedListener(this.emailInput, this.listener);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside both masks, so invalidateAll rewrites the texts and reattaches the
            // listener.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
