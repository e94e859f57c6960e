/*
 * Abstract data-binding base for a settings screen built from cards, a toolbar and text views. The
 * constructor takes each view reference once and stores it in a final field, so a subclass picks
 * views out of its mapped bindings array and hands them in. The title and viewModel fields hold
 * the state that subclass bindings read, and setViewModel is the hook through which a subclass
 * stores a model and schedules a rebind.
 */
package ui.binding;

import app.notifications.settings.NotificationsSettingsViewModel;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class BaseSettingsBinding extends ViewDataBinding {

    public final MaterialCardView cardAccount;
    public final MaterialCardView cardPrivacy;
    public final MaterialCardView cardNotifications;
    public final MaterialCardView cardLanguage;
    public final MaterialCardView cardAbout;
    public final MaterialCardView cardLogout;
    public final AppCompatImageView arrowImage;
    public final MaterialButton actionButton;
    public final MaterialCardView cardHeader;
    public final MaterialToolbar toolbar;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView valueText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView hintText;
    public final View divider;
    public final TextView versionText;

    public BaseSettingsBinding(
            View root,
            MaterialCardView cardAccount,
            MaterialCardView cardPrivacy,
            MaterialCardView cardNotifications,
            MaterialCardView cardLanguage,
            MaterialCardView cardAbout,
            MaterialCardView cardLogout,
            AppCompatImageView arrowImage,
            MaterialButton actionButton,
            MaterialCardView cardHeader,
            MaterialToolbar toolbar,
            MaterialTextView titleText,
            MaterialTextView subtitleText,
            MaterialTextView valueText,
            AppCompatTextView labelText,
            AppCompatTextView hintText,
            View divider,
            TextView versionText) {
        // Reserves two observable slots, numbered 0 and 1; a subclass passes those numbers when it
        // registers a LiveData and gets them back as localFieldId in onFieldChange.
        super((Object) null, root, 2);
        this.cardAccount = cardAccount;
        this.cardPrivacy = cardPrivacy;
        this.cardNotifications = cardNotifications;
        this.cardLanguage = cardLanguage;
        this.cardAbout = cardAbout;
        this.cardLogout = cardLogout;
        this.arrowImage = arrowImage;
        this.actionButton = actionButton;
        this.cardHeader = cardHeader;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.divider = divider;
        this.versionText = versionText;
    }

    /**
     * The implementation in DetailBinding stores the model, sets its dirty bit and requests a
     * rebind, so the views pick it up on the next binding pass.
     */
    public abstract void setViewModel(NotificationsSettingsViewModel viewModel);

    /**
     * Input to the formatted version string; in the shown bindings, assigning it alone sets no
     * dirty bit.
     */
    public String title;
    public NotificationsSettingsViewModel viewModel;
}
