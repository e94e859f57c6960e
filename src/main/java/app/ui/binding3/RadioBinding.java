package app.ui.binding3;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioBinding extends RadioBaseBinding {
    public long dirtyFlags = -1L;

    public RadioBinding(View root) {
        super(root, (MaterialRadioButton) r_2.m(root, 1, null)[0]);
        this.radioButton.setTag(null);
        u(root);
        synchronized(this) {
            // f() never reads the flags, so this value only makes i() report pending work until
            // the first pass.
            dirtyFlags = 0x2L;
        }
        q();
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void f() {
        // Nothing is bound, so a pass only clears the flags and never writes the radio button.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
