/*
 * Binds a card item to the card's views and turns a tap on the container into a feed refresh on
 * the view model. Setters and the constructor mark bits in dirtyBits under the instance lock and
 * call requestRebind. Later, executeBindings takes and clears those bits and updates only the
 * views whose bits are set. The click listener reads the item and view model fields at the moment
 * of the click, not at bind time.
 */
package app.ui.binding;

import app.home.feed.ValsaLinViewModel;
import app.home.feed.RefreshFeedCoroutineKt;
import app.ui.item.CardItem;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textview.MaterialTextView;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listeners.ClickHandler;

public final class CardBindingImpl extends CardBindingBase implements ClickHandler {
    public final View.OnClickListener clickCallback;
    /**
     * A value of 4 is the one-time initial bit that attaches the click listener. setViewModel sets
     * 2, and invalidateAll sets every bit with -1. Bit 1 is the item, checked through mask 5.
     */
    public long dirtyBits;

    public CardBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private CardBindingImpl(View view, Object[] bindings) {
        super(view, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (MaterialTextView) bindings[2]);
        dirtyBits = -1L;
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.labelText.setTag(null);
        setRootTag(view);
        // Source id 1: the card's container.
        this.clickCallback = clicked -> onClick(1);
        synchronized (this) {
            dirtyBits = 4;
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
        // The bits are copied and cleared under the lock, so a change made while the views are
        // being updated marks fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = dirtyBits;
            dirtyBits = 0;
        }
        CardItem itemRef = this.item;
        String iconDescription = null;
        String label = null;
        // Mask 5 covers the item bit and the initial bit. After only setViewModel, dirty is 2, and
        // 2 & 5 is 0, so nothing here runs.
        if ((dirty & 5) != 0) {
            // With no item, both strings stay null, and the content descriptions are cleared.
            if (itemRef != null) {
                iconDescription = itemRef.getAuthor();
                label = itemRef.getContent();
            }
        }
        if ((dirty & 4) != 0) {
            this.container.setOnClickListener(clickCallback);
        }
        if ((dirty & 5) != 0) {
            // Content descriptions are set only when the build SDK is 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(iconDescription);
                this.labelText.setContentDescription(label);
            }
        }
    }

    @Override
    public boolean onFieldChange(int id, Object data, int value) {
        return false;
    }

    @Override
    public void setViewModel(ValsaLinViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyBits |= 2;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public void onClick(int sourceId) {
        CardItem itemRef = this.item;
        ValsaLinViewModel viewModelRef = this.viewModel;
        // Both the view model and the item must be set; if either is null, the click does nothing.
        if (viewModelRef != null) if (itemRef != null) {
            Long id = itemRef.getId();
            // The id is boxed and passed on as it is. The refresh runs in the view model's scope,
            // so it is cancelled along with the view model.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModelRef), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RefreshFeedCoroutineKt.refreshFeed(viewModelRef, id, continuation));
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // -1 sets every bit, including the item bit, so the next executeBindings runs all of
            // its branches.
            this.dirtyBits = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, so variables must be assigned through the item field and
        // setViewModel, not through the generic setter.
        return false;
    }
}
