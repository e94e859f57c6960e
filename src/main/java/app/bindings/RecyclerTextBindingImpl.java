/*
 * Binds the recycler and text views that a layout added to a parent. There is no single root view,
 * so mapping and root tagging run over the whole array of added views. No data is bound; bit 0x1
 * only marks the first pass as pending.
 */
package app.bindings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class RecyclerTextBindingImpl extends RecyclerTextBinding {

    public long mDirtyFlags;

    public RecyclerTextBindingImpl(View[] views) {
        // Two slots with no id table: slot 0 receives the RecyclerView and slot 1 the text view.
        this(views, mapBindings(null, views, 2, null, null));
    }

    private RecyclerTextBindingImpl(View[] views, Object[] bindings) {
        // The first added view serves as the binding's root.
        super(views[0], (RecyclerView) bindings[0], (MaterialTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.recyclerView.setTag(null);
        this.textView.setTag(null);
        // Each root view is tagged, not just the first one.
        setRootTag(views);
        synchronized (this) {
            // The all-ones value is narrowed to the one bit before the rebind request, so
            // hasPendingBindings turns false after the first pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
