/*
 * Turns an AttachmentPickerViewModel's observables into visibility and text on six buttons and a
 * title. Each observable is registered in one of five listener slots. A change in slot n reaches
 * onFieldChange, which sets that slot's dirty bit, and a rebind follows. executeBindings takes and
 * clears the flags under the lock, re-reads only the observables whose masks are hit and pushes
 * the values through BindingAdapters. The constructor and invalidateAll seed the flags so that the
 * first pass binds every view.
 */
package app.bindings;

import androidx.databinding.ViewDataBinding;

import app.attachments.coroutines.AttachmentPickerViewModel;
import app.attachments.coroutines.ButtonState;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import adapters.BindingAdapters;

import kotlinx.coroutines.flow.StateFlow;

public final class ButtonRowBindingImpl extends ButtonRowBinding {

    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Only the view found by id is placed here, in slot 8. mapBindings fills the other slots
        // from the layout itself.
        viewIdIndexes.put(2131363461, 8);

    }

    public ButtonRowBindingImpl(View view) {
        this(view, mapBindings(null, view, 9, null, viewIdIndexes));
    }

    private ButtonRowBindingImpl(View view, Object[] bindings) {
        // Slots 4 to 7 become the first through fourth buttons, slots 2 and 3 the fifth and sixth,
        // and slot 1 the title, so the field names do not follow slot order.
        super(view,
            (MaterialButton) bindings[4],
            (MaterialButton) bindings[5],
            (MaterialButton) bindings[6],
            (MaterialButton) bindings[7],
            (MaterialButton) bindings[2],
            (MaterialButton) bindings[3],
            (TextView) bindings[1]);
        // The bound view without a field of its own is only type-checked.
        TextView headerText = (TextView) bindings[8];
        this.mDirtyFlags = -1L;
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.fifthButton.setTag(null);
        this.sixthButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // 64 is bit 0x40, and every mask in executeBindings includes it. The first pass
            // therefore reads every observable and sets every view.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * Reached from slot 1, the uploading LiveData. It sets 0x2, which mask 98 tests. Only fieldId
     * 0, the whole-value change, counts; any other id returns false and schedules nothing.
     */
    public final boolean onChangeDisplayName(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Reached from slot 0, the ButtonState flow. It sets 0x1, which mask 97 tests for the second
     * button.
     */
    public final boolean onChangeVisible(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    // Bits 0x1 to 0x10 mark the view model's observables as changed.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        MutableLiveData loadedData;
        StateFlow<ButtonState> hasLinksState;
        MutableLiveData messageData;
        LiveData imagesOnlyData;
        MutableLiveData uploadingData;
        boolean firstButtonsVisible;
        Boolean imagesOnly;
        boolean secondButtonVisible;
        Boolean loaded;
        Boolean uploading;
        String message;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AttachmentPickerViewModel attachmentPickerViewModel = this.mViewModel;
        // 127 covers bits 0x1 through 0x40. With none of them set, every value takes the default
        // in the else branch; the setter blocks below then skip, because each has its own mask.
        if ((127 & dirtyFlags) != 0) {
            // 97 is 0x40 | 0x20 | 0x1. updateStateFlowRegistration points slot 0 at the current
            // flow, or clears it when the view model is null. The second button is visible unless
            // the state reports isSecondDisabled, so a null view model or null state leaves it
            // visible.
            if ((dirtyFlags & 97) != 0) {
                if (attachmentPickerViewModel != null) {
                    hasLinksState = attachmentPickerViewModel.getState();
                } else {
                    hasLinksState = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, hasLinksState);
                ButtonState buttonState = hasLinksState != null ? hasLinksState.getValue() : null;
                if (!(buttonState != null ? buttonState.isSecondDisabled() : false)) {
                    secondButtonVisible = true;
                } else {
                    secondButtonVisible = false;
                }
            } else {
                secondButtonVisible = false;
            }
            // The remaining observables follow the same pattern, each mask being 0x40 | 0x20 plus
            // its own bit: 98 for uploading (0x2), 100 for the message (0x4), 104 for loaded (0x8)
            // and 112 for imagesOnly (0x10).
            if ((dirtyFlags & 98) != 0) {
                if (attachmentPickerViewModel != null) {
                    uploadingData = attachmentPickerViewModel.getUploading();
                } else {
                    uploadingData = null;
                }
                // Re-registering on every pass moves slot 1 to whatever LiveData the view model
                // now returns, so later changes arrive from the right source.
                updateLiveDataRegistration(1, uploadingData);
                if (uploadingData != null) {
                    uploading = (Boolean) uploadingData.getValue();
                } else {
                    uploading = null;
                }
            } else {
                uploading = null;
            }
            if ((dirtyFlags & 100) != 0) {
                if (attachmentPickerViewModel != null) {
                    messageData = attachmentPickerViewModel.getMessageEvents();
                } else {
                    messageData = null;
                }
                updateLiveDataRegistration(2, messageData);
                if (messageData != null) {
                    message = (String) messageData.getValue();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }
            if ((dirtyFlags & 104) != 0) {
                if (attachmentPickerViewModel != null) {
                    loadedData = attachmentPickerViewModel.getLoaded();
                } else {
                    loadedData = null;
                }
                updateLiveDataRegistration(3, loadedData);
                if (loadedData != null) {
                    loaded = (Boolean) loadedData.getValue();
                } else {
                    loaded = null;
                }
            } else {
                loaded = null;
            }
            if ((dirtyFlags & 112) != 0) {
                if (attachmentPickerViewModel != null) {
                    imagesOnlyData = attachmentPickerViewModel.getImagesOnlyLive();
                } else {
                    imagesOnlyData = null;
                }
                updateLiveDataRegistration(4, imagesOnlyData);
                if (imagesOnlyData != null) {
                    imagesOnly = (Boolean) imagesOnlyData.getValue();
                } else {
                    imagesOnly = null;
                }
                // safeUnbox turns null into false, so a missing imagesOnly value shows the first
                // and fifth buttons, and true hides both.
                firstButtonsVisible = !safeUnbox(imagesOnly);
            } else {
                firstButtonsVisible = false;
            }
        } else {
            message = null;
            uploading = null;
            loaded = null;
            secondButtonVisible = false;
            firstButtonsVisible = false;
        }
        // Each view is set only when its own mask is hit. If only 0x8 is dirty, the third and
        // fourth buttons update, and the others keep their state instead of getting the false
        // defaults computed above.
        if ((dirtyFlags & 112) != 0) {
            BindingAdapters.setVisible(this.firstButton, firstButtonsVisible);
            BindingAdapters.setVisible(this.fifthButton, firstButtonsVisible);
        }
        if ((dirtyFlags & 97) != 0) {
            BindingAdapters.setVisible(this.secondButton, secondButtonVisible);
        }
        if ((dirtyFlags & 104) != 0) {
            // loaded and uploading are passed as boxed values, null included, just as they were
            // read from the LiveData.
            BindingAdapters.setVisible(this.thirdButton, loaded);
            BindingAdapters.setVisible(this.fourthButton, loaded);
        }
        if ((dirtyFlags & 98) != 0) {
            BindingAdapters.setVisible(this.sixthButton, uploading);
        }
        if ((100 & dirtyFlags) != 0) {
            // The content description is set only when the build SDK level is at least 4; the text
            // is set on every pass that hits mask 100.
            if (getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(message);
            }
            BindingAdapters.setText(this.titleView, message);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Dispatches by slot: 0 sets 0x1, 1 sets 0x2, 2 sets 0x4 and 3 sets 0x8 through the onChange
     * helpers, and 4 sets 0x10 inline. Any other slot returns false. The casts only check the
     * source's type.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        LiveData imagesOnlyData = (LiveData) object;
                        if (fieldId != 0) {
                            return false;
                        }
                        synchronized (this) {
                            this.mDirtyFlags |= 16L;
                        }
                        return true;
                    }
                    LiveData loadedData = (LiveData) object;
                    return onChangeEnabled(fieldId);
                }
                LiveData messageData = (LiveData) object;
                return onChangeLabel(fieldId);
            }
            LiveData uploadingData = (LiveData) object;
            return onChangeDisplayName(fieldId);
        }
        StateFlow<ButtonState> hasLinksState = (StateFlow<ButtonState>) object;
        return onChangeVisible(fieldId);
    }

    /**
     * Reached from slot 2, the message LiveData. It sets 0x4, which mask 100 tests for the title.
     */
    public final boolean onChangeLabel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Reached from slot 3, the loaded LiveData. It sets 0x8, which mask 104 tests for the third
     * and fourth buttons.
     */
    public final boolean onChangeEnabled(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Replaces any pending bits with 0x40 alone. Since every mask includes that bit, the next pass
     * re-reads all observables.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * Every variable id is rejected, so mViewModel is never set through setVariable.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
