package app.ui.controls

/** The thread info view model's name for the one-state view model base ([viewmodel.ControlViewModel]). */
typealias ErrorEvent<S> = viewmodel.ControlViewModel<S>
