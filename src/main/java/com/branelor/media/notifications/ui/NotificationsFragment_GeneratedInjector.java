package com.branelor.media.notifications.ui;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point of a school's notifications screen: the fragment component
 * (app.di.ActivityComponentImpl) implements it, and Hilt_NotificationsFragment calls it once the fragment is attached.
 */
@GeneratedEntryPoint
public interface NotificationsFragment_GeneratedInjector {
    void injectNotificationsFragment(NotificationsFragment notificationsFragment);
}
