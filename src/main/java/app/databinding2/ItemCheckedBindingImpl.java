/*
 * Binds one SelectableItem row to a checked text view. The view is checked while the view model's
 * selected list contains the item, it shows the item's title, and a click asks the view model to
 * toggle the item. Changes are recorded as bits in dirtyFlags under the object's lock, and
 * executeBindings takes and clears them together before updating only what they cover. Bit 1 is
 * the observed selected list, bit 4 the view model and bit 8 a full refresh.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;


import adapters.BindingAdapters;

import items.SelectableItem;

import java.util.List;

import listeners.ClickHandler;

import selection.SelectionViewModel;

public final class ItemCheckedBindingImpl extends ItemCheckedBinding implements ClickHandler {
    /**
     * Built once per binding and attached to the view only on a full refresh.
     */
    public final View.OnClickListener clickHandler;
    public long dirtyFlags;

    public ItemCheckedBindingImpl(View view) {
        super(view, (AppCompatCheckedTextView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.checkedView.setTag(null);
        setRootTag(view);
        // ClickDispatcher case 14: the click goes to onClick with source id 1.
        this.clickHandler = clicked -> onClick(1);
        synchronized (this) {
            // 8 is the full-refresh bit and lies inside both masks, so the first pass sets the
            // listener, the checked state and the title.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // The toggle runs only when the view model and both its lock and disabled LiveData exist.
        // Their current values, which may be null, are passed along with the item.
        SelectableItem selectableItem = this.mItem;
        SelectionViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            LiveData locked = viewModel.selectionLocked;
            if (locked != null) {
                Boolean lockedValue = (Boolean) locked.getValue();
                LiveData disabled = viewModel.selectionDisabled;
                if (disabled != null) {
                    Boolean disabledValue = (Boolean) disabled.getValue();
                    viewModel.toggleItem(lockedValue, disabledValue, selectableItem);
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SelectableItem selectableItem = this.mItem;
        SelectionViewModel viewModel = this.mViewModel;
        // 15 covers bits 1, 2, 4 and 8, so the checked state is recomputed on any change, while
        // the title is recomputed only when bit 2 or bit 8 is set.
        long changed = 15 & dirty;
        boolean checked = false;
        List list = null;
        String title = null;
        if (changed != 0) {
            title = (dirty & 10) != 0 && selectableItem != null ? selectableItem.title : null;
            MutableLiveData selected;
            if (viewModel != null) {
                selected = viewModel.selectedItems;
            } else {
                selected = null;
            }
            // Slot 0 is registered on every such pass, so the binding follows the current model's
            // list and its changes come back as bit 1.
            updateLiveDataRegistration(0, selected);
            if (selected != null) {
                list = (List) selected.getValue();
            }
            // A null model or a null list leaves the view unchecked. contains relies on equals, so
            // an equal item counts as selected.
            if (list != null) {
                checked = list.contains(selectableItem);
            }
        }
        if (changed != 0) {
            this.checkedView.setChecked(checked);
        }
        if ((dirty & 8) != 0) {
            this.checkedView.setOnClickListener(this.clickHandler);
        }
        if ((dirty & 10) != 0) {
            BindingAdapters.bindText(this.checkedView, title);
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
        // Only field id 0 of slot 0 sets bit 1 and returns true; anything else returns false.
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setViewModel(SelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // Resets the pending bits to the full-refresh bit 8 and schedules a pass.
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
