package app.ui.binding;

import app.home.feed.CollectEventsCoroutine;
import app.home.feed.ValsaLinViewModel;
import app.ui.actions.ClickDispatcher;
import app.ui.callback.ClickListener;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.internal.measurement.v1_2;

import app.util.BindingAdapters;

/**
 * Item binding whose only work is wiring the root click; bit 2 marks that setup.
 */
public final class ItemBindingImpl extends ItemBindingBase implements ClickListener {
    public final ClickDispatcher clickCallback;
    public long dirtyBits;

    public ItemBindingImpl(View view) {
        super(view, (ConstraintLayout) ViewDataBinding.mapBindings(null, view, 1, null, null)[0]);
        dirtyBits = -1L;
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.clickCallback = new ClickDispatcher(1, 11, this);
        synchronized (this) {
            // Only the listener bit is pending, so the first pass attaches the click handler.
            dirtyBits = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyBits != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Read and clear atomically so changes made during a pass are not lost.
            dirty = dirtyBits;
            dirtyBits = 0;
        }
        if ((dirty & 2) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
    }

    @Override
    public boolean onFieldChange(int id, Object data, int value) {
        return false;
    }

    @Override
    public void onClick(int sourceId) {
        ValsaLinViewModel viewModelRef = this.viewModel;
        // Ignore clicks until a view model is set.
        if (viewModelRef != null) {
            // Event collection runs in the view model scope and ends with it.
            v1_2.P(BindingAdapters.getViewModelScope(viewModelRef), null, null, new CollectEventsCoroutine(viewModelRef, null), 3);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
