package app.databinding2;

import android.view.View;

import androidx.databinding.r_2;

import bindings.BindingAdapters;

import com.google.android.material.textview.MaterialTextView;

import items.SelectableItem;

/**
 * Dirty bits: 1 item, 4 initial bind; the observed-field mask is unused.
 */
public final class ItemTextBindingImpl extends ItemTextBinding {
    public long dirtyFlags;
    public final MaterialTextView titleView;

    public ItemTextBindingImpl(View view) {
        super(0, view, null);
        this.dirtyFlags = -1L;
        MaterialTextView materialTextView = (MaterialTextView) r_2.m(view, 1, null)[0];
        this.titleView = materialTextView;
        materialTextView.setTag(null);
        u(view);
        synchronized (this) {
            // The initial-bind bit makes the first f() run through mask 5 and bind the title.
            this.dirtyFlags = 4L;
        }
        q();
    }

    @Override
    public final void f() {
        long dirty;
        String title;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SelectableItem selectableItem = this.mItem;
        long changed = 5 & dirty;
        // Title is null when the item is null, clearing the text rather than leaving the old row's
        // value.
        if (changed == 0 || selectableItem == null) {
            title = null;
        } else {
            title = selectableItem.title;
        }
        if (changed != 0) {
            BindingAdapters.bindText(this.titleView, title);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
