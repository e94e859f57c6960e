package app.home.feed.model

/** An event of the home screen's carousel under the name the carousel's adapter uses. */
typealias DetailItem = app.ui.item.DetailItem
