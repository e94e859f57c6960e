package recycler

/** A list row holder over its binding's root. */
typealias BaseViewHolder = app.ui.base.BaseViewHolder
