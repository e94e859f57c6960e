/*
 * Keeps the screen's switch in step with a view model's boolean flow through a bit mask of dirty
 * flags. invalidateAll and flow changes set bits, and executeBindings reads and clears them under
 * a lock, then re-registers the flow and sets the switch. setVariable takes no variable, so the
 * view model arrives only through the public field.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.notifications.settings.ChatEmailEnabledViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Binds an e-mail notification screen: the switch follows the view model's emailEnabled (bit 1 the
 * flow, bit 2 the view model). The announcements twin sets no view model here and sets its switch itself.
 */
public final class MessagesNotificationsFragmentBindingImpl extends MessagesNotificationsFragmentBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 2.
     */
    public long dirtyFlags = -1L;

    public ChatEmailEnabledViewModel viewModel;

    public MessagesNotificationsFragmentBindingImpl(View root) {
        // Three views are mapped: index 0 the root, 1 the toolbar, 2 the switch.
        this(root, mapBindings(null, root, 3, null, null));
    }

    private MessagesNotificationsFragmentBindingImpl(View root, Object[] bindings) {
        super(root, (MaterialToolbar) bindings[1], (SwitchMaterial) bindings[2]);
        ((View) bindings[0]).setTag(null);
        messagesSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable, so assigning viewModel directly is the only way to bind one.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the flow registered in executeBindings; any change to it marks bit 1.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking and clearing the flags together means a change arriving during binding marks
            // a fresh pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        ChatEmailEnabledViewModel viewModel = this.viewModel;
        // Mask 3 lets either bit rebind; without a view model the switch keeps its state.
        if ((dirty & 3L) != 0 && viewModel != null) {
            MutableStateFlow<Boolean> enabled = viewModel.getEmailEnabled();
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, enabled);
            // A null flow value leaves the switch unchecked.
            CompoundButtonBindingAdapter.setChecked(messagesSwitch, Boolean.TRUE.equals(enabled.getValue()));
        }
    }
}
