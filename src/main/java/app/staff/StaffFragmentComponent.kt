package app.staff

/**
 * Injector entry point of the staff directory (StaffFragment). It stands in for Hilt's generated
 * `*_GeneratedInjector`: the fragment component (app.di.ActivityComponentImpl) implements it, and
 * Hilt_StaffFragment casts its generated component to it when attached. The screen has no
 * injected fields, so it declares no members.
 */
interface StaffFragmentComponent
