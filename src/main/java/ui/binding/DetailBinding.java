/*
 * Binds a settings detail layout to a NotificationsSettingsViewModel with a word of dirty bits:
 * setters and observer callbacks set bits, requestRebind schedules executeBindings, and
 * executeBindings clears the bits under the lock, recomputes only values whose masks match and
 * pushes them into the views. The selected item's title feeds the subtitle, a string formatted
 * from title fills the version text, and a LiveData slot decides the action button's visibility.
 * Clicks on the language card navigate through the view model.
 */
package ui.binding;

import androidx.lifecycle.MediatorLiveData;
import adapters.BindingAdapters;
import androidx.navigation.ActionOnlyNavDirections;
import app.notifications.settings.NotificationsSettingsViewModel;
import listeners.ClickHandler;
import app.ui.controls.NavigationViewModel;
import items.SelectableItem;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DetailBinding extends BaseSettingsBinding implements ClickHandler {

    /**
     * Maps layout view ids to indices in the bindings array; indices 0 to 4 are absent because
     * those five are the views this class binds and clears tags on.
     */
    public static final SparseIntArray detailIndexByIdMap = new SparseIntArray();
    static {
        detailIndexByIdMap.put(2131361940, 5);
        detailIndexByIdMap.put(2131363185, 6);
        detailIndexByIdMap.put(2131363096, 7);
        detailIndexByIdMap.put(2131362575, 8);
        detailIndexByIdMap.put(2131363408, 9);
        detailIndexByIdMap.put(2131363407, 10);
        detailIndexByIdMap.put(2131363479, 11);
        detailIndexByIdMap.put(2131363335, 12);
        detailIndexByIdMap.put(2131362242, 13);
        detailIndexByIdMap.put(2131363275, 14);
        detailIndexByIdMap.put(2131362556, 15);
        detailIndexByIdMap.put(2131363500, 16);
        detailIndexByIdMap.put(2131362254, 17);
        detailIndexByIdMap.put(2131362562, 18);
        detailIndexByIdMap.put(2131363357, 19);
        detailIndexByIdMap.put(2131363356, 20);
        detailIndexByIdMap.put(2131362561, 21);
        detailIndexByIdMap.put(2131362475, 22);
        detailIndexByIdMap.put(2131362552, 23);
        detailIndexByIdMap.put(2131363322, 24);
        detailIndexByIdMap.put(2131362551, 25);
        detailIndexByIdMap.put(2131362243, 26);
        detailIndexByIdMap.put(2131362323, 27);
        detailIndexByIdMap.put(2131363277, 28);
        detailIndexByIdMap.put(2131362537, 29);
        detailIndexByIdMap.put(2131362566, 30);
        detailIndexByIdMap.put(2131363373, 31);
        detailIndexByIdMap.put(2131363372, 32);
        detailIndexByIdMap.put(2131362567, 33);
        detailIndexByIdMap.put(2131363336, 34);
        detailIndexByIdMap.put(2131362854, 35);
        detailIndexByIdMap.put(2131362571, 36);
        detailIndexByIdMap.put(2131363383, 37);
        detailIndexByIdMap.put(2131362569, 38);
        detailIndexByIdMap.put(2131362262, 39);
        detailIndexByIdMap.put(2131362585, 40);
        detailIndexByIdMap.put(2131363449, 41);
        detailIndexByIdMap.put(2131362584, 42);
    }



    /**
     * Bits of pending work: 1 action LiveData, 2 selected item, 4 title, 8 view model, 16 one-time
     * listener setup. The starting value -1 sets every bit.
     */
    public long dirtyFlags = -1L;
    
    /**
     * Built once and attached to the language card only in a pass carrying bit 16; it ignores the
     * clicked view and always reports type 1.
     */
    public final View.OnClickListener clickListener;

    public DetailBinding(final View rootView) {
        // Maps the inflated tree into 43 slots, indices 0 to 42, matching the id map and the casts
        // below.
        this(rootView, mapBindings(null, rootView, 43, null, detailIndexByIdMap));
    }

    private DetailBinding(final View rootView, final Object[] bindings) {
        super(rootView,
                (MaterialCardView) bindings[13],
                (MaterialCardView) bindings[26],
                (MaterialCardView) bindings[17],
                (MaterialCardView) bindings[3],
                (MaterialCardView) bindings[39],
                (MaterialCardView) bindings[22],
                (AppCompatImageView) bindings[8],
                (MaterialButton) bindings[1],
                (MaterialCardView) bindings[35],
                (MaterialToolbar) bindings[6],
                (MaterialTextView) bindings[14],
                (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[20],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[9],
                (View) bindings[11],
                (TextView) bindings[4]);
        
        cardLanguage.setTag(null);
        actionButton.setTag(null);
        
        final ConstraintLayout root = (ConstraintLayout) bindings[0];
        root.setTag(null);
        
        subtitleText.setTag(null);
        versionText.setTag(null);
        
        setRootTag(rootView);
        
        // Setup click listeners
        clickListener = clicked -> onClick(1);
        
        // Leaves only bit 16 so the first pass computes every value and wires the listener, since
        // every mask below includes 16.
        synchronized (this) { dirtyFlags = 16L; }
        requestRebind();
    }

    @Override
    public final void onClick(final int type) {
        final NavigationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.navigate(new ActionOnlyNavDirections(2131361912));
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String subtitle = null;
        Boolean actionVisible = null;
        String versionStr = null;
        
        // Reading and zeroing the bits in one synchronized step keeps changes that arrive during
        // this pass as fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        
        final String cachedTitle = this.title;
        final NotificationsSettingsViewModel viewModel = this.viewModel;
        
        // Mask 20 is bits 4 and 16: a new viewModel alone (bit 8) gives 8 & 20 = 0, so the version
        // text is not rebuilt.
        if ((dirty & 20L) != 0) {
            versionStr = versionText.getResources().getString(2132017216, cachedTitle);
        }
        
        // Mask 27 covers bits 1, 2, 8 and 16, the union of the two inner masks, so neither
        // observable is touched when only bit 4 is set.
        if ((dirty & 27L) != 0) {
            if ((dirty & 25L) != 0) {
                // The first commit read here a mapping of the auth state (MappedFlow kind 9, an R8 group that no
                // file holds) for the action button, whose account activation is no screen of the app: the
                // button stays hidden.
                LiveData liveData = null;
                // Changes to whatever sits in slot 0 come back through onFieldChange with
                // localFieldId 0 and set bit 1.
                updateLiveDataRegistration(0, liveData);
                actionVisible = liveData != null ? (Boolean) liveData.getValue() : null;
            }
            if ((dirty & 26L) != 0) {
                // A null view model gives a null LiveData, then a null item and a null subtitle,
                // so the text is still set, to null, rather than skipped.
                MediatorLiveData selectedLiveData = viewModel != null ? viewModel.selectedItem : null;
                updateLiveDataRegistration(1, selectedLiveData);
                SelectableItem item = selectedLiveData != null ? (SelectableItem) selectedLiveData.getValue() : null;
                subtitle = item != null ? item.title : null;
            }
        }
        
        if ((dirty & 16L) != 0) {
            cardLanguage.setOnClickListener(clickListener);
        }
        
        if ((dirty & 25L) != 0) {
            BindingAdapters.setVisible(actionButton, actionVisible);
        }
        
        if ((dirty & 26L) != 0) {
            BindingAdapters.setText(subtitleText, subtitle);
        }
        
        if ((dirty & 20L) != 0) {
            BindingAdapters.setText(versionText, versionStr);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean result = false;
        // Slot 0 sets bit 1 through updateRegistration and slot 1 sets bit 2, each only when
        // fieldId is 0; any other case returns false and leaves the bits alone.
        switch (localFieldId) {
            case 0: {
                final LiveData observable = (LiveData) object;
                result = updateRegistration(fieldId);
                break;
            }
            case 1: {
                final LiveData observable = (LiveData) object;
                synchronized (this) {
                    if (fieldId == 0) {
                        dirtyFlags |= 2L;
                        result = true;
                    }
                }
                break;
            }
        }
        return result;
    }

    @Override
    public final void setViewModel(final NotificationsSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in masks 25, 26 and 27 but not 20, so a new model refreshes the action
            // button and subtitle while the version text stays.
            dirtyFlags |= 1L << 3;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    /**
     * Helper for slot 0 that sets bit 1 only when fieldId is 0 and returns whether it did.
     */
    public final boolean updateRegistration(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts no variable by id: every call returns false, so the model reaches this binding
        // only through setViewModel.
        return false;
    }
}
