package announcements

/** Injector entry point of the notification center's Alerts tab, as notificationcenter.NotificationCenterFragmentComponent. */
interface NotificationCenterAnnouncementsFragmentComponent
