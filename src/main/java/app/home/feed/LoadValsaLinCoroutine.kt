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
    // On failure the existing feed state is left unchanged.
    if (!asyncResult.isSuccess) {
        return
    }
    val liveData = feedLiveData
    val valsaLin = (asyncResult as Success<*>).response as CombinedFeedResponse
    val className = classIdFetcher().className
    val events = valsaLin.events.map { event ->
        val startDate = event.startDate
        val endDate = event.endDate
        // A missing start or end time becomes "null" in the range text, since the interpolation
        // below does not substitute an empty string.
        val startTime = startDate?.formatWithLocale("h:mm a", className)
        val endTime = endDate?.formatWithLocale("h:mm a", className)
        EventItem(
            event.id,
            event.title,
            event.description,
            event.allDay,
            startDate?.formatWithLocale("MMM d", className) ?: "",
            endDate?.formatWithLocale("MMM d", className) ?: "",
            "$startTime - $endTime",
            event.groupId,
        )
    }
    val items = valsaLin.items.map { item ->
        CombinedFeedItem(
            item.id,
            item.type,
            item.postId,
            item.url,
            item.content,
            item.sourceName,
            item.author,
            item.publishedAt,
            item.feedName,
            item.feedIcon,
            item.category,
            item.attachments,
            item.imageUrl,
        )
    }
    val meals = valsaLin.meals.map { meal ->
        MealMenuUI(meal.breakfast, meal.lunch, meal.dinner)
    }
    // Setting the value requires the main thread; postValue would be needed from another thread.
    liveData.value = CombinedFeedState(
        valsaLin = items,
        events = events,
        meals = meals,
        dataSource = FeedSourceUI(valsaLin.metadata.dataSource)
    )
}
