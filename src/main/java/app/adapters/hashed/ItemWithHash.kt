package app.adapters.hashed

/** A live feed post, under the name the lists' shared diff (MultiTypeItemCallback's fallback, kind 29) uses. */
typealias ItemWithHash = app.livefeed.models.ItemWithHash
