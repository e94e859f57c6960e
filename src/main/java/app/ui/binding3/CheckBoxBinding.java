/*
 * Binds a plain checkbox row: the constructor maps the single checkbox, marks bit 0x4 dirty and
 * requests a bind, and executeBindings sets the box's checked state and passes the
 * CheckItemState's title to BindingAdapters.setText. Each access to dirtyFlags in these methods
 * holds this object's monitor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import adapters.BindingAdapters;
import forms.CheckItemState;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public final class CheckBoxBinding extends CheckBoxBaseBinding {
    public long dirtyFlags = -1L;

    public CheckBoxBinding(View root) {
        // One slot is mapped, and slot 0 is the checkbox itself.
        super(root, (MaterialCheckBox) ViewDataBinding.mapBindings(null, root, 1, null, null)[0]);
        this.checkBox.setTag(null);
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
            // Taking and zeroing the flags in one locked step keeps a bit raised mid-bind for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CheckItemState item = this.mItem;
        String title = null;
        boolean isChecked = false;
        // Example: 0x4 & 5 = 4, so the item is read; if mItem is null the box is set unchecked and
        // the title passed is null.
        if ((dirtyFlags & 5L) != 0L && item != null) {
            title = item.title;
            isChecked = item.checked;
        }
        if ((dirtyFlags & 5L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, isChecked);
            BindingAdapters.setText(this.checkBox, title);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
