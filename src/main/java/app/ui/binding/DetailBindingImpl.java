/*
 * Binds one event item to the title, subtitle, date, status and detail text views. It decides each
 * view's visibility from the item's data, and it opens the event through the view model when the
 * card is tapped. The constructor and setViewModel mark bits in dirtyBits under the lock and
 * request a rebind. executeBindings snapshots and clears those bits, derives the strings and
 * visibilities once, and then writes them to the views. The item and view model are read again
 * when a click happens.
 */
package app.ui.binding;

import com.branelor.app.R;
import app.home.feed.ActivityDismissActionKt;
import app.home.feed.ValsaLinViewModel;
import app.ui.item.DetailItem;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import adapters.BindingAdapters;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listeners.ClickHandler;

public final class DetailBindingImpl extends DetailBindingBase implements ClickHandler {
    /**
     * Maps the guideline's view id to slot 6, so mapBindings fills that slot even though no field
     * keeps it.
     */
    public static final SparseIntArray idsMap = new SparseIntArray();
    static {
        idsMap.put(R.id.middleGuideline, 6);
    }

    public final View.OnClickListener clickCallback;
    public long dirtyBits;

    public DetailBindingImpl(View view) {
        // Seven slots, numbered 0 to 6: the root, five text views and the guideline.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, idsMap));
    }

    // The text views are mapped at binding positions 2, 1, 3, 5 and 4
    private DetailBindingImpl(View view, Object[] bindings) {
        super(view, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
        dirtyBits = -1L;
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(view);
        // Source id 1: the card.
        this.clickCallback = clicked -> onClick(1);
        synchronized (this) {
            // Only the initial bit 4 stays pending. The first pass attaches the click listener
            // and, because 4 falls within mask 5, fills every text view.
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
        // The bits are read and cleared under the lock, so changes made during this pass are kept
        // for the next one.
        synchronized (this) {
            dirty = dirtyBits;
            dirtyBits = 0;
        }
        String formattedTitle = null;
        String subtitle = null;
        String date = null;
        int dateVisibility = 0;
        String detail = null;
        String status = null;
        int statusVisibility = 0;
        int titleVisibility = 0;
        DetailItem itemRef = this.item;
        // Mask 5 covers the item bit and the initial bit. If setViewModel alone is pending (dirty
        // 2), no view is touched.
        if ((dirty & 5) != 0) {
            boolean dateVisible = false;
            String title = null;
            if (itemRef != null) {
                dateVisible = itemRef.getDateVisible();
                status = itemRef.getStatus();
                date = itemRef.getDate();
                detail = itemRef.getDetail();
                title = itemRef.getTitle();
                subtitle = itemRef.getSubtitle();
            }
            if ((dirty & 5) != 0) {
                // These bits go only into the local copy and record which visibility branch was
                // taken. The same applies at the two similar lines below.
                dirty |= dateVisible ? 256L : 128L;
            }
            // The mapping is inverted: a dateVisible of true makes the date GONE, and false makes
            // it VISIBLE. With no item, dateVisible is false, so the date shows.
            dateVisibility = dateVisible ? View.GONE : View.VISIBLE;
            // The raw title is formatted into a string resource as its argument. With no item,
            // null is what gets formatted.
            formattedTitle = this.titleText.getResources().getString(2132017472, title);
            boolean statusEmpty;
            // A null status counts as not empty, so the status view stays VISIBLE. An empty string
            // "" hides it.
            if (status != null) {
                statusEmpty = status.isEmpty();
            } else {
                statusEmpty = false;
            }
            if ((dirty & 5) != 0) {
                dirty |= statusEmpty ? 16L : 8L;
            }
            boolean sameAsTitle;
            // The subtitle is compared with the raw title, not the formatted one. For example, a
            // title of "Fair" and a subtitle of "Fair" hide titleText, and a null subtitle keeps
            // it visible.
            if (subtitle != null) {
                sameAsTitle = subtitle.equals(title);
            } else {
                sameAsTitle = false;
            }
            if ((dirty & 5) != 0) {
                dirty |= sameAsTitle ? 64L : 32L;
            }
            statusVisibility = statusEmpty ? View.GONE : View.VISIBLE;
            titleVisibility = sameAsTitle ? View.GONE : View.VISIBLE;
        }
        if ((dirty & 4) != 0) {
            // The click listener is attached only on the initial pass or after invalidateAll, not
            // on every item change.
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
        if ((dirty & 5) != 0) {
            // Content descriptions are set only when the build SDK is 4 or higher. The text and
            // visibility below are written regardless of the SDK.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.titleText.setContentDescription(formattedTitle);
                this.subtitleText.setContentDescription(subtitle);
                this.dateText.setContentDescription(date);
                this.statusText.setContentDescription(status);
                this.detailText.setContentDescription(detail);
            }
            BindingAdapters.setText(this.titleText, formattedTitle);
            this.titleText.setVisibility(titleVisibility);
            BindingAdapters.setText(this.subtitleText, subtitle);
            BindingAdapters.setText(this.dateText, date);
            this.dateText.setVisibility(dateVisibility);
            BindingAdapters.setText(this.statusText, status);
            this.statusText.setVisibility(statusVisibility);
            BindingAdapters.setText(this.detailText, detail);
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
        DetailItem itemRef = this.item;
        ValsaLinViewModel viewModelRef = this.viewModel;
        // A click does nothing unless both the view model and the item are set.
        if (viewModelRef != null) if (itemRef != null) {
            Long id = itemRef.getId();
            // Opening the event runs in the view model scope, so it is cancelled with the view model.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModelRef), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ActivityDismissActionKt.openEvent(viewModelRef, id, continuation));
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting every bit makes the next pass redo the listener and every text view.
            this.dirtyBits = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, so the item and view model must be assigned directly.
        return false;
    }
}
