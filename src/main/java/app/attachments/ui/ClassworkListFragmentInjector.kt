package app.attachments.ui

/**
 * Injector entry point of the classwork list (ClassworkListFragment). It stands in for Hilt's
 * generated `*_GeneratedInjector`: the activity component (app.di.ActivityComponentImpl) implements
 * it, and the screen's Hilt_ base casts its generated component to it when it is attached. The
 * screen has no injected fields reached through it, so it declares no members.
 */
interface ClassworkListFragmentInjector
