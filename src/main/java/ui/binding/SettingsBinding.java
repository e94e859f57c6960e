/*
 * Binds a notification settings layout to a NotificationSettingsViewModel with a word of dirty
 * bits: setters and observer callbacks set bits, and executeBindings takes and clears them under
 * the lock, then updates only the views whose masks match. The view model's navigation LiveData
 * decides the language card's visibility and its user email StateFlow supplies the subtitle. Two
 * cards each lead to a different navigation action on click.
 */
package ui.binding;

import androidx.databinding.ViewDataBindingKtx;
import kotlinx.coroutines.flow.StateFlow;
import adapters.BindingAdapters;
import androidx.navigation.ActionOnlyNavDirections;
import app.notifications.settings.NotificationSettingsViewModel;
import databinding.NotificationsSettingsBinding;
import listeners.ClickHandler;
import app.ui.controls.NavigationViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;


/**
 * Binds the push notification settings (notifications_settings) to a NotificationSettingsViewModel, rebuilding only the views whose
 * dirty bits are set when f() runs.
 */
public final class SettingsBinding extends NotificationsSettingsBinding implements ClickHandler {

    /**
     * Id-to-index table for mapBindings; indices 0 to 4 are left out, and 29 slots are mapped in
     * total.
     */
    public static final SparseIntArray viewIndexByIdMap = new SparseIntArray();
    static {
        viewIndexByIdMap.put(2131361940, 5);
        viewIndexByIdMap.put(2131363185, 6);
        viewIndexByIdMap.put(2131363096, 7);
        viewIndexByIdMap.put(2131363460, 8);
        viewIndexByIdMap.put(2131362263, 9);
        viewIndexByIdMap.put(2131362556, 10);
        viewIndexByIdMap.put(2131363371, 11);
        viewIndexByIdMap.put(2131363410, 12);
        viewIndexByIdMap.put(2131362562, 13);
        viewIndexByIdMap.put(2131363357, 14);
        viewIndexByIdMap.put(2131363349, 15);
        viewIndexByIdMap.put(2131362560, 16);
        viewIndexByIdMap.put(2131362531, 17);
        viewIndexByIdMap.put(2131363234, 18);
        viewIndexByIdMap.put(2131363233, 19);
        viewIndexByIdMap.put(2131362530, 20);
        viewIndexByIdMap.put(2131363374, 21);
        viewIndexByIdMap.put(2131362253, 22);
        viewIndexByIdMap.put(2131363373, 23);
        viewIndexByIdMap.put(2131363351, 24);
        viewIndexByIdMap.put(2131362573, 25);
        viewIndexByIdMap.put(2131363387, 26);
        viewIndexByIdMap.put(2131363386, 27);
        viewIndexByIdMap.put(2131362572, 28);
    }

    /**
     * Bits: 1 navigation LiveData, 2 email StateFlow, 4 view model, 8 one-time listener setup; -1
     * sets all of them.
     */
    public long dirtyFlags = -1L;
    
    /**
     * firstClickListener reports type 2 and secondClickListener type 1; each is built once and
     * attached only in a pass carrying bit 8.
     */
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;

    public SettingsBinding(final View rootView) {
        this(rootView, mapBindings(null, rootView, 29, null, viewIndexByIdMap));
    }

    private SettingsBinding(final View rootView, final Object[] bindings) {
        super(rootView,
                (MaterialCardView) bindings[3],
                (MaterialCardView) bindings[2],
                (MaterialCardView) bindings[22],
                (MaterialCardView) bindings[4],
                (MaterialCardView) bindings[9],
                (MaterialToolbar) bindings[6],
                (MaterialTextView) bindings[19],
                (MaterialTextView) bindings[15],
                (MaterialTextView) bindings[11],
                (MaterialTextView) bindings[27],
                (MaterialTextView) bindings[12],
                (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[8]);
        
        cardAccount.setTag(null);
        cardPrivacy.setTag(null);
        cardLanguage.setTag(null);
        
        final ConstraintLayout root = (ConstraintLayout) bindings[0];
        root.setTag(null);
        
        subtitleText.setTag(null);
        
        setRootTag(rootView);
        
        // Setup click listeners
        firstClickListener = clicked -> onClick(2);
        secondClickListener = clicked -> onClick(1);
        
        // Only bit 8 remains, and masks 13, 14 and 15 all include it, so the first pass reads both
        // observables and attaches the listeners.
        synchronized (this) { dirtyFlags = 8L; }
        requestRebind();
    }

    @Override
    public final void onClick(final int type) {
        final NavigationViewModel viewModel = this.viewModel;
        // Type 1 and type 2 lead to different navigation actions; any other type, or a null model,
        // does nothing.
        if (type == 1 && viewModel != null) {
            viewModel.navigate(new ActionOnlyNavDirections(2131361907));
        } else if (type == 2 && viewModel != null) {
            viewModel.navigate(new ActionOnlyNavDirections(2131361906));
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String subtitle = null;
        Boolean notificationsVisible = null;
        
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        
        final NotificationSettingsViewModel viewModel = this.viewModel;
        
        // Mask 15 is the union of 13 (bits 1, 4, 8) and 14 (bits 2, 4, 8), so the observable reads
        // run only when one of those bits is set.
        if ((dirty & 15L) != 0) {
            if ((dirty & 13L) != 0) {
                // The navigation LiveData's Boolean value sets the language card's visibility; a
                // missing model yields null.
                MutableLiveData navObservable = viewModel != null ? viewModel.navigation : null;
                updateLiveDataRegistration(0, navObservable);
                notificationsVisible = navObservable != null ? (Boolean) navObservable.getValue() : null;
            }
            if ((dirty & 14L) != 0) {
                // The email flow is registered in slot 1, so its emissions come back through
                // onFieldChange and set bit 2.
                StateFlow queryFlow = viewModel != null ? viewModel.getUserEmail() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, queryFlow);
                subtitle = queryFlow != null ? (String) queryFlow.getValue() : null;
            }
        }
        
        if ((dirty & 8L) != 0) {
            cardAccount.setOnClickListener(firstClickListener);
            cardPrivacy.setOnClickListener(secondClickListener);
        }
        
        if ((dirty & 13L) != 0) {
            BindingAdapters.setVisible(cardLanguage, notificationsVisible);
        }
        
        // Worked case: an email emission sets only bit 2; 2 & 13 = 0 and 2 & 14 = 2, so only the
        // subtitle is rewritten.
        if ((dirty & 14L) != 0) {
            BindingAdapters.setText(subtitleText, subtitle);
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
        // Slot 0 is the navigation LiveData, handled by updateRegistration for bit 1; slot 1 is
        // the email StateFlow, which sets bit 2; both act only when fieldId is 0 and otherwise
        // return false.
        switch (localFieldId) {
            case 0: {
                final LiveData observable = (LiveData) object;
                result = updateRegistration(fieldId);
                break;
            }
            case 1: {
                final StateFlow flow = (StateFlow) object;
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
    public final void setViewModel(final NotificationSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 lies in masks 13 and 14 but not 8, so a new model re-reads both observables
            // and leaves the listeners as they are.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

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
        // With every bit set, the next pass also reruns listener setup.
        synchronized (this) {
            this.dirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id; the model reaches this binding only through setViewModel.
        return false;
    }
}
