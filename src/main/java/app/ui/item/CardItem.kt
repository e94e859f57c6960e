package app.ui.item

/**
 * One entry of a school's home feed (a card of the home feed list): a news article ([source]
 * "article") or another feed post; every text is "" when the server sent none. home.HomeFeedItem
 * is this class under the repository's name.
 */
data class CardItem(
    val id: Long,
    val title: String,
    val content: String,
    val contentText: String,
    val status: String,
    val timeAgo: String,
    val author: String,
    val authorAvatar: String,
    val coverImage: String,
    val link: String,
    val source: String,
    val galleryImages: List<String>,
    val imageLarge: String,
)
