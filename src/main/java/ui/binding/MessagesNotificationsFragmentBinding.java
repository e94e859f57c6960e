package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The views of an e-mail notification screen (MessagesNotificationsFragment, and its announcements
 * twin): the toolbar and the switch.
 */
public abstract class MessagesNotificationsFragmentBinding extends ViewDataBinding {

    public final MaterialToolbar toolbar;
    public final SwitchMaterial messagesSwitch;

    public MessagesNotificationsFragmentBinding(View root, MaterialToolbar toolbar, SwitchMaterial messagesSwitch) {
        super((Object) null, root, 1);
        this.toolbar = toolbar;
        this.messagesSwitch = messagesSwitch;
    }
}
