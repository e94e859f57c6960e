/*
 * Fetches the combined feed through the use case and, on success, maps its events, feed items and
 * menus into UI models. These are published together as one CombinedFeedState on feedLiveData. A
 * failed result returns early and leaves the previous state untouched.
 */
package app.home.feed

import extensions.formatWithLocale
import feedmodel.CombinedFeedItem
import feedmodel.CombinedFeedState
import feedmodel.EventItem
import feedmodel.FeedSourceUI
import feedmodel.MealMenuUI
import helpers.isSuccess
import remote.CombinedFeedResponse
import results.Success

suspend fun ValsaLinViewModel.loadValsaLin() {
    val asyncResult = valsaLinUseCase()
    if (!asyncResult.isSuccess()) {
        return
    }
    val liveData = feedLiveData
    val valsaLin = (asyncResult as Success<*>).data as CombinedFeedResponse
    // Dates and times are formatted with the locale code from classIdFetcher, so they follow that
    // locale.
    val className = classIdFetcher.getLocale().code
    val events = valsaLin.events.map { event ->
        val startDate = event.startAt
        val endDate = event.endAt
        // A missing start or end time becomes an empty string in the range text, so the
        // interpolation below never shows "null".
        val startTime = startDate?.formatWithLocale("h:mm a", className) ?: ""
        val endTime = endDate?.formatWithLocale("h:mm a", className) ?: ""
        // Dates use the "MMM d" pattern. The time range always keeps its dash; for example, a 9:00
        // AM start with no end gives "9:00 AM - ".
        EventItem(
            event.id,
            event.title,
            event.venue,
            event.allDay,
            startDate?.formatWithLocale("MMM d", className) ?: "",
            endDate?.formatWithLocale("MMM d", className) ?: "",
            "$startTime - $endTime",
            event.customSectionId,
        )
    }
    val items = valsaLin.feed.map { item ->
        CombinedFeedItem(
            item.id,
            item.title,
            item.content,
            item.contentText,
            item.status,
            item.timeAgo,
            item.author,
            item.authorAvatar,
            item.coverImage,
            item.link,
            item.source,
            item.galleryImages,
            item.imageLarge,
        )
    }
    val meals = valsaLin.menus.map { meal ->
        MealMenuUI(meal.breakfast, meal.lunch, meal.dinner)
    }
    // All sections are replaced in one assignment, so observers never see a mix of old and new
    // lists.
    liveData.value = CombinedFeedState(
        valsaLin = items,
        events = events,
        meals = meals,
        dataSource = FeedSourceUI(valsaLin.meta.logoUrl)
    )
}
