package home

import app.ui.item.CardItem
import java.time.ZonedDateTime

/** What the home screen shows of a school: the combined feed, the events, the menus and the meta. */
data class HomeSection(
    val feed: List<HomeFeedItem>,
    val events: List<HomeEvent>,
    val menus: List<HomeMenu>,
    val meta: HomeMeta,
)

/** One combined-feed entry (the home feed list's card). */
typealias HomeFeedItem = CardItem

/** An upcoming event; the times are null when the server sent none. */
data class HomeEvent(
    val id: Long,
    val title: String,
    val venue: String,
    val allDay: Boolean,
    val startAt: ZonedDateTime?,
    val endAt: ZonedDateTime?,
    val customSectionId: Long,
)

/** One day's dining menu; a meal the school did not publish is "". */
data class HomeMenu(
    val breakfast: String,
    val lunch: String,
    val dinner: String,
)

/** The school's logo URL, "" when it has none. */
data class HomeMeta(
    val logoUrl: String,
)
