package common

/** The rooms screens' view-model base (as base.BaseViewModel). */
typealias BaseViewModel = app.ui.controls.NavigationViewModel
