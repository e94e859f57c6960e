package app.notifications.settings

/**
 * Injector entry point of the time zone list, in place of Hilt's generated one: the activity component
 * (app.di.ActivityComponentImpl) implements it and Hilt_TimezoneListFragment casts its component to it.
 * The screen has no injected fields, so it declares no members.
 */
interface TimezoneListFragmentComponent
