package events

/** The translations dialog's view model base under the name LanguageActionReference imports (its emit). */
typealias BaseViewModel = viewmodel2.BaseViewModel<Any?, Any?>
