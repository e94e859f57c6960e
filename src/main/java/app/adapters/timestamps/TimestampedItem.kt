package app.adapters.timestamps

/** An entry of the combined feed, under the name the lists' shared diff (MultiTypeItemCallback case 22) uses. */
typealias TimestampedItem = feed.TimestampedItem
