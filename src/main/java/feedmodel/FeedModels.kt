package feedmodel

/** A card of the home feed, as LoadValsaLinCoroutine names it. */
typealias CombinedFeedItem = app.ui.item.CardItem

/** An event of the home screen's carousel. */
typealias EventItem = app.ui.item.DetailItem

/** A day's dining menu of the home screen. */
typealias MealMenuUI = home.HomeMenu

/** The school the home section comes from: [imageUrl] is its logo, "" when it has none. */
data class FeedSourceUI(val imageUrl: String)

/**
 * What the home screen shows of the current school's home section: the feed's cards
 * ([valsaLin]), the upcoming [events], the dining menus ([meals], today's first) and the school
 * it comes from ([dataSource]).
 */
data class CombinedFeedState(
    val valsaLin: List<CombinedFeedItem>,
    val events: List<EventItem>,
    val meals: List<MealMenuUI>,
    val dataSource: FeedSourceUI,
)
