package home

import api.HomeApi
import data.result.ApiResponse
import data.result.Failure
import data.result.Success
import data.result.UnknownError
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import utils.orFalse
import utils.orZero

/**
 * Loads a school's home section from [api] and maps it for the home screen (the same mapping as
 * app.ui.binding3.FeedRouter.loadHome, the first commit's form of this repository).
 */
class HomeRepository(private val api: HomeApi) {

    suspend fun loadHome(id: Long): ApiResponse<HomeSection> {
        // Any thrown exception, non-2xx response or empty body collapses into the same
        // Failure(UnknownError), so callers cannot tell these cases apart.
        val response = try {
            api.getHomeSection(id)
        } catch (e: Exception) {
            return Failure(UnknownError)
        }
        if (!response.isSuccessful) {
            return Failure(UnknownError)
        }
        val section = response.body() ?: return Failure(UnknownError)

        // Missing fields become neutral defaults; a missing `home` block yields an empty section,
        // not a failure.
        val events = section.home?.events?.map { event ->
            HomeEvent(
                event.id.orZero(),
                event.title ?: "",
                event.venue ?: "",
                event.allDay.orFalse(),
                event.startAt?.let(::parseTime),
                event.endAt?.let(::parseTime),
                event.customSectionId.orZero()
            )
        } ?: emptyList()

        val feed = section.home?.valsaLin?.map { item ->
            HomeFeedItem(
                item.id.orZero(),
                item.title ?: "",
                item.content ?: "",
                item.contentText ?: "",
                item.status ?: "",
                item.timeAgo ?: "",
                item.author ?: "",
                item.authorAvatar ?: "",
                item.coverImage ?: "",
                item.link ?: "",
                item.source ?: "",
                item.galleryImages ?: emptyList(),
                item.imageLarge ?: ""
            )
        } ?: emptyList()

        val menus = section.home?.menus?.map { menu ->
            HomeMenu(menu.breakfast ?: "", menu.lunch ?: "", menu.dinner ?: "")
        } ?: emptyList()

        val logoUrl = section.meta?.logoUrl ?: ""
        return Success(HomeSection(feed, events, menus, HomeMeta(logoUrl)))
    }

    /** An ISO-8601 time with offset; null when the text is not one. */
    private fun parseTime(text: String): ZonedDateTime? = try {
        ZonedDateTime.parse(text)
    } catch (e: DateTimeParseException) {
        null
    }
}
