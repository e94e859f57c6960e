package common

/** The screen-size helpers (dp to px) under the name the announcement detail reaches them by. */
typealias DimensionUtils = app.ui.controls.ViewUtils
