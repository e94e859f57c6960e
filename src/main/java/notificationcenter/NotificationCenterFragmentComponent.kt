package notificationcenter

/**
 * Injector entry point of the notification center (NotificationCenterFragment), standing in for
 * Hilt's generated `*_GeneratedInjector`: the fragment component (app.di.ActivityComponentImpl)
 * implements it and the screen's Hilt_ base casts its component to it; the screen has no injected
 * fields, so it declares no members.
 */
interface NotificationCenterFragmentComponent
