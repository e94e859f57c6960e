/*
 * Shows a SelectableItem's title in a MaterialTextView and observes no sources. Pending changes
 * are bits in dirtyFlags. executeBindings takes and clears them under the lock and rebinds the
 * title when bit 1 or the full-refresh bit 4 is set.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import com.google.android.material.textview.MaterialTextView;

import items.SelectableItem;

public final class ItemTextBindingImpl extends ItemTextBinding {
    public long dirtyFlags;
    public final MaterialTextView titleView;

    public ItemTextBindingImpl(View view) {
        super(0, view, null);
        this.dirtyFlags = -1L;
        MaterialTextView materialTextView = (MaterialTextView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
        this.titleView = materialTextView;
        materialTextView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // 4 is the full-refresh bit, so the first pass writes the title.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String title;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SelectableItem selectableItem = this.mItem;
        long changed = 5 & dirty;
        // Trace: after construction dirty is 4 and changed is 4. With mItem still null the title
        // is null, and bindText receives null.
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
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is observed, because the base was given a count of 0, so field changes never set
        // bits.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets the pending bits to the full-refresh bit 4 and schedules a pass.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
