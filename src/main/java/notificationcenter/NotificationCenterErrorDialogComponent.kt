package notificationcenter

/**
 * Injector entry point of the notification center's error dialog (NotificationCenterErrorDialog). It stands in for
 * Hilt's generated `*_GeneratedInjector`: the fragment component (app.di.ActivityComponentImpl) implements it, and the
 * dialog's Hilt_ base casts its generated component to it when it is attached. The dialog has nothing injected, so it
 * declares no members.
 */
interface NotificationCenterErrorDialogComponent
