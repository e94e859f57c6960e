package login

/**
 * Injector entry point of the translations onboarding dialog (TranslationsOnboardingDialogFragment). It stands in for Hilt's generated
 * `*_GeneratedInjector`: the fragment component (app.di.ActivityComponentImpl) implements it, and
 * the screen's Hilt_ base casts its generated component to it when it is attached. The fields the
 * screen has injected are read from that component directly, so it declares no members.
 */
interface TranslationsOnboardingDialogFragmentComponent
