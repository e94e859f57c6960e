/*
 * Binds the recorder panel to two LiveData values of AudioRecorderViewModel, isRecording and
 * recordedFile, and switches which controls are visible. executeBindings registers the binding on
 * those LiveData under local ids 0 and 1. A later change comes back through onFieldChange, which
 * sets dirty bit 1 or 2 and returns true so that the library schedules a rebind. The next pass
 * reads only the groups whose mask overlaps the dirty bits: mask 13 refreshes the timer and state
 * text, and mask 14 refreshes the file-dependent visibilities.
 */
package app.binding;

import app.chat.messages.AudioRecorderViewModel;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;

import java.io.File;

public final class AudioPlayerBindingImpl extends AudioPlayerBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * The views in slots 4 and 5 have no field in the base class, so they are kept here for
     * executeBindings.
     */
    public final LinearLayout mboundView4;
    public final MaterialTextView mboundView5;
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: when recordedFile gets a new value, localFieldId is 1 and fieldId is 0, so bit
        // 2 is set and true is returned; any other fieldId on that slot returns false and leaves
        // the flags alone.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            androidx.lifecycle.LiveData fileData = (androidx.lifecycle.LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        androidx.lifecycle.LiveData recordingData = (androidx.lifecycle.LiveData) object;
        return onChangeRecordingState(fieldId);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps view ids to slots 11 and 12; slot 12 becomes deleteButton, and slot 11 is only
        // type-checked.
        sparseIntArray.put(2131363461, 11);
        sViewsWithIds.put(2131362880, 12);
    }

    public AudioPlayerBindingImpl(View view) {
        // Thirteen slots: the root at 0 and the views at 1 to 12.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, sViewsWithIds));
    }

    private AudioPlayerBindingImpl(View view, Object[] bindings) {
        // The slot order differs from the parameter order: slot 2 is playToggle, slot 1 is
        // recordToggle, slot 12 is deleteButton, slot 8 is sendButton and slot 10 is cancelButton.
        super(view, (ToggleButton) bindings[2], (ToggleButton) bindings[1], (Chronometer) bindings[6], (SeekBar) bindings[7], (TextView) bindings[3], (Space) bindings[9], (AppCompatImageButton) bindings[12], (MaterialButton) bindings[8], (MaterialButton) bindings[10]);
        // the view at index 11 has no field, only its type is checked
        TextView unboundView = (TextView) bindings[11];
        this.mDirtyFlags = -1L;
        ((ToggleButton) bindings[2]).setTag(null);
        ((ToggleButton) bindings[1]).setTag(null);
        ((Chronometer) bindings[6]).setTag(null);
        ((SeekBar) bindings[7]).setTag(null);
        ((TextView) bindings[3]).setTag(null);
        ((Space) bindings[9]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[4];
        this.mboundView4 = linearLayout;
        linearLayout.setTag(null);
        MaterialTextView materialTextView = (MaterialTextView) bindings[5];
        this.mboundView5 = materialTextView;
        materialTextView.setTag(null);
        ((MaterialButton) bindings[8]).setTag(null);
        ((MaterialButton) bindings[10]).setTag(null);
        // The LiveData observers are registered only inside executeBindings, so no change reaches
        // onFieldChange until the rebind requested below has run.
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Example: after isRecording changes, dirty is 1. Mask 13 matches, so isRecording is read and
     * registered again. Mask 14 does not match, so recordedFile is not read, and of the views only
     * the timer and the state text are updated.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String stateText;
        boolean fileMissing;
        boolean recording;
        Boolean found;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AudioRecorderViewModel audioRecorderViewModel = this.viewModel;
        boolean fileReady = false;
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 13) != 0) {
                androidx.lifecycle.MutableLiveData recordingData = audioRecorderViewModel != null ? audioRecorderViewModel.isRecording : null;
                // Registering on every pass keeps the observer on whichever LiveData the current
                // view model holds; passing null removes the previous registration.
                updateLiveDataRegistration(0, recordingData);
                if (recordingData != null) {
                    found = (Boolean) recordingData.getValue();
                    // A null value unboxes to false, so the text reads as not recording, while
                    // found stays null for the timer.
                    recording = safeUnbox(found);
                } else {
                    found = null;
                    recording = false;
                }
                if ((dirtyFlags & 13) != 0) {
                    dirtyFlags = recording ? dirtyFlags | 32 : dirtyFlags | 16;
                }
                Resources resources = this.mboundView5.getResources();
                // Picks one of two string resources by the recording flag, using mboundView5's
                // resources.
                stateText = recording ? resources.getString(2132018020) : resources.getString(2132018019);
            } else {
                stateText = null;
                found = null;
            }
            if ((dirtyFlags & 14) != 0) {
                androidx.lifecycle.MutableLiveData fileData = audioRecorderViewModel != null ? audioRecorderViewModel.recordedFile : null;
                updateLiveDataRegistration(1, fileData);
                File file = fileData != null ? (File) fileData.getValue() : null;
                // fileMissing and fileReady are opposites here; outside this branch both stay
                // false, which is why the visibilities are applied only under the same mask 14.
                fileMissing = file == null;
                fileReady = file != null;
            } else {
                fileMissing = false;
            }
        } else {
            stateText = null;
            found = null;
            fileMissing = false;
        }
        // Example: with recordedFile holding a File, fileReady is true, so play, progress,
        // duration, spacer, send and cancel get true, while recordToggle and the slot-4 layout get
        // false.
        if ((dirtyFlags & 14) != 0) {
            BindingAdapters.setVisible(this.playToggle, fileReady);
            BindingAdapters.setVisible(this.recordToggle, fileMissing);
            BindingAdapters.setVisible(this.progressBar, fileReady);
            BindingAdapters.setVisible(this.durationText, fileReady);
            BindingAdapters.setVisible(this.spacer, fileReady);
            BindingAdapters.setVisible(this.mboundView4, fileMissing);
            BindingAdapters.setVisible(this.sendButton, fileReady);
            BindingAdapters.setVisible(this.cancelButton, fileReady);
        }
        if ((dirtyFlags & 13) != 0) {
            // Passes the Boolean as it was read, possibly null, not the unboxed recording value.
            BindingAdapters.setVisible(this.timer, found);
            BindingAdapters.setText(this.mboundView5, stateText);
        }
    }

    /**
     * Called by onFieldChange for local slot 0; it sets bit 1 and returns true only for fieldId 0.
     */
    public final boolean onChangeRecordingState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only bit 8, which both executeBindings masks contain, so the next pass reads both
     * LiveData values again.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Rejects every id, so viewModel reaches executeBindings only through the public field.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
