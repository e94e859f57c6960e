/*
 * Single-selection row binding that takes its radio button from the caller rather than mapping the
 * layout; it sets no root tag and requests no bind when built.
 */
package app.ui.binding3;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioGroupBinding extends RadioGroupBaseBinding {
    /**
     * Starts at 0, so hasPendingBindings reports false until invalidateAll sets every bit with
     * -1L; executeBindings then zeroes it and writes nothing.
     */
    public long dirtyFlags;

    public RadioGroupBinding(View root, MaterialRadioButton radioButton) {
        super(root, radioButton);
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
            this.dirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
