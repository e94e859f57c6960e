/*
 * Binds a single-choice row: the constructor maps the one radio button, clears its tag, marks bit
 * 0x2 dirty and requests a bind. executeBindings only zeroes the flags, so this binding writes no
 * value to the radio button.
 */
package app.ui.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioBinding extends RadioBaseBinding {
    public long dirtyFlags = -1L;

    public RadioBinding(View root) {
        super(root, (MaterialRadioButton) ViewDataBinding.mapBindings(null, root, 1, null, null)[0]);
        this.radioButton.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Bit 0x2 keeps hasPendingBindings true until the first pass clears it; invalidateAll
            // raises the same bit.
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
        synchronized(this) {
            dirtyFlags = 0;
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
