package app.ui.binding3;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.checkbox.MaterialCheckBox;

import adapters.BindingAdapters;
import forms.CheckItemState;
import widgets.CheckableAdapters;

public final class CheckBoxBinding extends CheckBoxBaseBinding {
    public long dirtyFlags = -1L;

    public CheckBoxBinding(View root) {
        super(root, (MaterialCheckBox) r_2.m(root, 1, null)[0]);
        this.checkBox.setTag(null);
        u(root);
        synchronized(this) {
            // Bit 0x4 marks the first full pass; the mask 5 in f() matches it, so the first pass
            // writes the views.
            dirtyFlags = 0x4L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CheckItemState item = this.mItem;
        String title = null;
        boolean isChecked = false;
        // With a null item the defaults stay in place, so the box is cleared rather than left
        // showing stale content.
        if ((dirtyFlags & 5L) != 0L && item != null) {
            title = item.title;
            isChecked = item.checked;
        }
        if ((dirtyFlags & 5L) != 0) {
            CheckableAdapters.setChecked(this.checkBox, isChecked);
            BindingAdapters.setText(this.checkBox, title);
        }
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
