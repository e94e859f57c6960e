/*
 * Turns a tap on the last card of the events carousel into a coroutine that collects events
 * through the view model. The constructor marks one initial bit and requests a rebind.
 * executeBindings clears the bits and attaches the click listener once. The view model is read
 * only when the card is clicked.
 */
package app.ui.binding;

import app.home.feed.CollectEventsCoroutineKt;
import app.home.feed.ValsaLinViewModel;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listeners.ClickHandler;

public final class ItemBindingImpl extends ItemBindingBase implements ClickHandler {
    public final View.OnClickListener clickCallback;
    /**
     * Here 2 is the initial bit that attaches the listener, and -1 from invalidateAll covers it as
     * well.
     */
    public long dirtyBits;

    public ItemBindingImpl(View view) {
        // One slot: index 0 is the root ConstraintLayout.
        super(view, (ConstraintLayout) ViewDataBinding.mapBindings(null, view, 1, null, null)[0]);
        dirtyBits = -1L;
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Source id 1: the header.
        this.clickCallback = clicked -> onClick(1);
        synchronized (this) {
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
        // The bits are snapshot and cleared under the lock, so a later invalidateAll is not lost.
        synchronized (this) {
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
        // No item is needed here; a click with no view model set does nothing.
        if (viewModelRef != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModelRef), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollectEventsCoroutineKt.collectEvents(viewModelRef, continuation));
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
    public void setViewModel(ValsaLinViewModel viewModel) {
        // This only stores the reference. No view reads it at bind time, and onClick reads it when
        // the click happens, so there is no need to mark bits or request a rebind.
        this.viewModel = viewModel;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, so the view model must be set through setViewModel.
        return false;
    }
}
