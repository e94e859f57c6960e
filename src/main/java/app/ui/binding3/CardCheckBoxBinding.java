/*
 * Binds a card checkbox row: the constructor maps the card and the checkbox, marks bit 0x4 dirty
 * and requests a bind. executeBindings later sets the box's checked state from the CheckItemState
 * through CompoundButtonBindingAdapter and passes its title to BindingAdapters.setText. Each
 * method here reads and writes dirtyFlags under this object's monitor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import adapters.BindingAdapters;
import forms.CheckItemState;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public final class CardCheckBoxBinding extends CardCheckBoxBaseBinding {
    public long dirtyFlags = -1L;

    public CardCheckBoxBinding(View root) {
        // Two slots are mapped: slot 0 is the card and slot 1 the checkbox.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    // Receives the views mapped once from the layout and hands them to the base binding.
    private CardCheckBoxBinding(View root, Object[] bindings) {
        super(root, (MaterialCheckBox) bindings[1]);
        ((MaterialCardView) bindings[0]).setTag(null);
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
            // Snapshot and clear under the lock, so a bit raised while this pass runs survives for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CheckItemState item = this.mItem;
        String title = null;
        boolean isChecked = false;
        // Example: with dirtyFlags 0x4, 0x4 & 5 = 4, so the item is read; a null mItem sets the
        // box unchecked and passes null as the title.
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
