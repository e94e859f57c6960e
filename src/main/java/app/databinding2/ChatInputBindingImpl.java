/*
 * Binds a SelectionViewModel to the chat input layout. The save button is shown only when four
 * observed values allow it, and a click on it empties the pending items list. Each observed source
 * and each setter sets a bit in dirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits in one step and updates only the views whose
 * bits are set. Bits 1, 2, 4 and 8 stand for the selected list, the lock state, the disabled state
 * and the loading flow; bit 16 is the text, 32 the view model and 64 a full refresh.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;


import adapters.BindingAdapters;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import listeners.ClickHandler;

import selection.SelectionViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChatInputBindingImpl extends ChatInputBinding implements ClickHandler {
    /**
     * Maps five layout view ids to slots 3 to 7 of the array that mapBindings fills. Slots 0 to 2
     * are the bound views that the constructor passes up.
     */
    public static final SparseIntArray bindingIdMap;
    /**
     * Created once per binding and attached to the save button only when bit 64 is set.
     */
    public final View.OnClickListener clickHandler;
    /**
     * Bits 128 and above are never stored in this field. executeBindings sets them only on its
     * local copy, to record which branch each gate took.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        bindingIdMap = sparseIntArray;
        sparseIntArray.put(2131362473, 3);
        sparseIntArray.put(2131363157, 4);
        sparseIntArray.put(2131362349, 5);
        sparseIntArray.put(2131362946, 6);
        sparseIntArray.put(2131363367, 7);
    }

    public ChatInputBindingImpl(View view) {
        // mapBindings collects 8 views from the root, and bindingIdMap places the views it lists.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, bindingIdMap));
    }

    private ChatInputBindingImpl(View view, Object[] bindings) {
        super(view, (MaterialButton) bindings[2], (TextInputEditText) bindings[5], (RecyclerView) bindings[6], (NestedScrollView) bindings[0], (TextInputLayout) bindings[4], (TextView) bindings[7], (TextView) bindings[1]);
        // The value -1 marks every bit dirty during setup, and it is narrowed to 64 before the
        // first rebind is requested.
        this.dirtyFlags = -1L;
        // The tags on the bound views are cleared once mapping has read them.
        this.saveButton.setTag(null);
        this.scrollView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        // ClickDispatcher case 14: the click goes to onClick with source id 1.
        this.clickHandler = clicked -> onClick(1);
        synchronized (this) {
            // Bit 64 on its own is the full-refresh bit. executeBindings treats it as dirty for
            // the click listener, the button visibility and the subtitle text.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * Marks the disabled-state source dirty with bit 4. Only field id 0 counts; any other id
     * returns false and marks nothing.
     */
    public final boolean onFlagFourChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Marks the selected-list source dirty with bit 1, and only for field id 0.
     */
    public final boolean onFlagOneChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Marks the lock-state source dirty with bit 2, and only for field id 0.
     */
    public final boolean onFlagTwoChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId) {
        // Does nothing when no view model is set or pendingItems holds no list. Otherwise the same
        // list instance is cleared and posted again, so observers of pendingItems are told about
        // the now empty list.
        SelectionViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            MutableLiveData pending = viewModel.pendingItems;
            List list = (List) pending.getValue();
            if (list != null) {
                list.clear();
                pending.postValue(list);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // The flags are taken and cleared under the lock, so a change that arrives while binding
        // runs sets a new bit and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String text = this.mText;
        SelectionViewModel viewModel = this.mViewModel;
        // 111 is 64+32+8+4+2+1, every bit except the text bit 16, so any change to the view model
        // or to an observed value recomputes the visibility.
        long changed = 111 & dirty;
        int visibility = 0;
        // The button is shown only while not loading, not locked, with a non-empty selection and not disabled.
        boolean notLoading;
        if (changed != 0) {
            MutableStateFlow loading;
            if (viewModel != null) {
                loading = viewModel.loading;
            } else {
                loading = null;
            }
            // The loading flow is registered as slot 3 whenever visibility is recomputed, so later
            // loading changes set bit 8. A null view model registers null, and a null flow or a
            // null value counts as not loading.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, loading);
            notLoading = !ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
            // Bit 256 or 128 records on the local copy whether the loading gate passed, and only
            // 256 lets the lock state be read.
            if (changed != 0) {
                if (notLoading) {
                    dirty |= 256;
                } else {
                    dirty |= 128;
                }
            }
        } else {
            notLoading = false;
        }
        boolean notLocked;
        // The lock state is read and observed as slot 1 only when not loading, so its value is not
        // consulted while loading.
        if ((dirty & 256) != 0) {
            MutableLiveData locked;
            if (viewModel != null) {
                locked = viewModel.selectionLocked;
            } else {
                locked = null;
            }
            updateLiveDataRegistration(1, locked);
            notLocked = !ViewDataBinding.safeUnbox(locked != null ? (Boolean) locked.getValue() : null);
        } else {
            notLocked = false;
        }
        // notLocked ends up true only when notLoading also holds, and bit 1024 then allows the
        // selection to be read.
        long changedAfterLocked = 111 & dirty;
        if (changedAfterLocked != 0) {
            if (!notLoading) {
                notLocked = false;
            }
            if (changedAfterLocked != 0) {
                if (notLocked) {
                    dirty |= 1024;
                } else {
                    dirty |= 512;
                }
            }
        } else {
            notLocked = false;
        }
        boolean hasSelection;
        // The selected list is observed as slot 0 only when the earlier gates passed. A null list
        // counts as a selection here, because the ternary yields false for null and that result is
        // negated.
        if ((dirty & 1024) != 0) {
            MutableLiveData selected;
            if (viewModel != null) {
                selected = viewModel.selectedItems;
            } else {
                selected = null;
            }
            updateLiveDataRegistration(0, selected);
            List list;
            if (selected != null) {
                list = (List) selected.getValue();
            } else {
                list = null;
            }
            hasSelection = !(list != null ? list.isEmpty() : false);
        } else {
            hasSelection = false;
        }
        long changedAfterSelection = 111 & dirty;
        if (changedAfterSelection != 0) {
            if (!notLocked) {
                hasSelection = false;
            }
            if (changedAfterSelection != 0) {
                if (hasSelection) {
                    dirty |= 4096;
                } else {
                    dirty |= 2048;
                }
            }
        } else {
            hasSelection = false;
        }
        boolean enabled;
        // The disabled state is read as slot 2 only when a selection exists, and a null value
        // counts as not disabled.
        if ((dirty & 4096) != 0) {
            MutableLiveData disabled;
            if (viewModel != null) {
                disabled = viewModel.selectionDisabled;
            } else {
                disabled = null;
            }
            updateLiveDataRegistration(2, disabled);
            enabled = !ViewDataBinding.safeUnbox(disabled != null ? (Boolean) disabled.getValue() : null);
        } else {
            enabled = false;
        }
        long changedAfterDisabled = 111 & dirty;
        // Worked trace: not loading, unlocked, selection [a] and not disabled give enabled true
        // and visibility 0 (VISIBLE). If locked is true instead, the chain stops at bit 512, skips
        // the selection and disabled reads, and gives visibility 8 (GONE).
        if (changedAfterDisabled != 0) {
            if (!hasSelection) {
                enabled = false;
            }
            if (changedAfterDisabled != 0) {
                dirty |= enabled ? 16384 : 8192;
            }
            if (!enabled) {
                visibility = 8;
            }
        }
        // The click listener is attached only on a full refresh, because clickHandler never
        // changes.
        if ((dirty & 64) != 0) {
            this.saveButton.setOnClickListener(this.clickHandler);
        }
        // Visibility is written whenever any of the 111 bits is set, even when only the view model
        // changed.
        if ((dirty & 111) != 0) {
            this.saveButton.setVisibility(visibility);
        }
        // 80 is 64+16, so the subtitle is rebound on a full refresh or after setText, and view
        // model changes leave it alone.
        if ((dirty & 80) != 0) {
            BindingAdapters.bindText(this.subtitleView, text);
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
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                return onFlagFourChanged(fieldId);
            }
            return onFlagTwoChanged(fieldId);
        }
        return onFlagOneChanged(fieldId);
    }

    @Override
    public final void setText(String mText) {
        this.mText = mText;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public final void setViewModel(SelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
