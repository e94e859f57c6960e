package diningmodels

/** The dining disclaimer's link: [url] (an address or an HTML statement) under [title]. */
data class DiningLink(val url: String, val title: String)
