package app.ui.item

/**
 * One card of the home feed list (app.home.feed.HomeFeedAdapter): a news article ([type]
 * "article": [title] and [subtitle]) or another feed post ([sourceName] and [content], HTML).
 * [label] and [iconDescription] are the card's content descriptions.
 */
data class CardItem(
    @JvmField val id: Long?,
    val type: String,
    val title: String,
    val subtitle: String,
    val content: String,
    val sourceName: String,
    val imageUrl: String,
    @JvmField val label: String?,
    @JvmField val iconDescription: String?,
)
