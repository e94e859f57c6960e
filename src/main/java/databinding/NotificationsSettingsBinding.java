package databinding;

import app.notifications.settings.NotificationSettingsViewModel;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base of the push notification settings' binding (layout notifications_settings; SettingsBinding is its
 * implementation): the card offering the notifications while they are off (allow, later), the groups and
 * time zone rows, and the rooms e-mail section ([cardLanguage], with the user's e-mail as [subtitleText])
 * whose rows open the chat ([cardPrivacy]) and announcements ([cardAccount]) e-mail screens.
 */
public abstract class NotificationsSettingsBinding extends ViewDataBinding {

    public final MaterialCardView cardAccount;
    public final MaterialCardView cardPrivacy;
    public final MaterialCardView cvMissingNotifications;
    public final MaterialCardView cardLanguage;
    public final MaterialCardView cardGroups;
    public final MaterialToolbar toolbar;
    public final MaterialTextView enableButton;
    public final MaterialTextView laterButton;
    public final MaterialTextView summary;
    public final MaterialTextView tvTimeZone;
    public final MaterialTextView emailTitleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView missingNotificationsText;

    /** The views in the order SettingsBinding hands them. */
    public NotificationsSettingsBinding(
            View root,
            MaterialCardView cardAccount,
            MaterialCardView cardPrivacy,
            MaterialCardView cvMissingNotifications,
            MaterialCardView cardLanguage,
            MaterialCardView cardGroups,
            MaterialToolbar toolbar,
            MaterialTextView enableButton,
            MaterialTextView laterButton,
            MaterialTextView summary,
            MaterialTextView tvTimeZone,
            MaterialTextView emailTitleText,
            MaterialTextView subtitleText,
            MaterialTextView missingNotificationsText) {
        // The 2 matches the two local observable ids, 0 and 1, that SettingsBinding registers.
        super((Object) null, root, 2);
        this.cardAccount = cardAccount;
        this.cardPrivacy = cardPrivacy;
        this.cvMissingNotifications = cvMissingNotifications;
        this.cardLanguage = cardLanguage;
        this.cardGroups = cardGroups;
        this.toolbar = toolbar;
        this.enableButton = enableButton;
        this.laterButton = laterButton;
        this.summary = summary;
        this.tvTimeZone = tvTimeZone;
        this.emailTitleText = emailTitleText;
        this.subtitleText = subtitleText;
        this.missingNotificationsText = missingNotificationsText;
    }

    public abstract void setViewModel(NotificationSettingsViewModel viewModel);

    /** Protected, so that Kotlin's `binding.viewModel = ...` goes through [setViewModel]. */
    protected NotificationSettingsViewModel viewModel;

    public NotificationSettingsViewModel getViewModel() {
        return viewModel;
    }
}
