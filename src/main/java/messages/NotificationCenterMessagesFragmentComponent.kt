package messages

/** Injector entry point of the notification center's Messages tab, as notificationcenter.NotificationCenterFragmentComponent. */
interface NotificationCenterMessagesFragmentComponent
