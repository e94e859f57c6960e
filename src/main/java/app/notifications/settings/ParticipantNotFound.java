package app.notifications.settings;

import com.branelor.media.settings.ui.NotificationsSettingsFragment;

/**
 * Injector of the push notification settings (Hilt's generated form): the activity component implements it.
 */
public interface ParticipantNotFound {
    void injectNotificationsSettingsFragment(NotificationsSettingsFragment fragment);
}
