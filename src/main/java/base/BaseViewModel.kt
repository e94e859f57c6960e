package base

/** The screens' view model base under the name the rooms screens import (getViewModel of BaseFragmentVM). */
typealias BaseViewModel = app.ui.controls.NavigationViewModel
