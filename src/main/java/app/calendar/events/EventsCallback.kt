/*
 * Builds the fragment's callback, which routes one untyped parameter by an integer kind. Depending
 * on the kind, it scrolls the list, selects a day, applies dining state, styles the filter or
 * picker toolbar button, or runs an event action. Each kind casts the parameter to the type it
 * expects, so a caller that passes the wrong type for its kind fails at the cast.
 */
package app.calendar.events

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.CalendarContract
import android.transition.TransitionManager
import android.view.View
import app.ui.controls.openLocation
import app.ui.controls.ViewUtils.resolveColor
import app.ui.controls.ViewUtils.shareText
import app.ui.controls.ViewUtils.showSnackbar
import com.branelor.media.events.R
import com.branelor.media.events.ui.EventsFragment
import feed.DiningState
import dining.DiningTab
import dining.MealItem
import eventdata.EventItem
import org.jsoup.Jsoup
import wrappers.ClassInfoState

/**
 * Kinds 3 to 5 go to handleEventAction. Any kind not listed is treated as a day selection by event
 * id.
 */
internal fun EventsFragment.eventsCallback(kind: Int): (Any?) -> Unit = { param ->
    when (kind) {
        0 -> onEventIdSelected(kind, param as Long)
        1 -> {
            val state = param as DiningState

            if (state.tab == DiningTab.EVENTS) {
                // The filter action shows only when the events tab has items. Other tabs leave the
                // toolbar and view model untouched.
                requireBinding().toolbar.menu.findItem(R.id.item_bus_route_filter)?.isVisible =
                    state.items.isNotEmpty()

                // The new items replace all events, and the day selection is cleared, before the
                // pending scroll id is published.
                viewModel.allEvents.value = state.items
                viewModel.selectDay(null)
                // Hand the pending event id over once, then clear it
                viewModel.scrollToEventId.value = ClassInfoState(viewModel.pendingEventStore.lastUpdated, false)
                viewModel.pendingEventStore.lastUpdated = 0L
            }
        }
        2 -> {
            val mealItemId = (param as MealItem?)?.id

            // The data source is invalidated only when the selected id changes, so repeating the
            // same filter does not reload pages.
            if (mealItemId != viewModel.eventsDataSourceFactory.selectedId) {
                viewModel.eventsDataSourceFactory.selectedId = mealItemId
                viewModel.eventsDataSourceFactory.dataSource?.invalidate()
            }

            val filterItem = requireBinding().toolbar.getChildAt(0).findViewById<View>(R.id.item_bus_route_filter)
            // A null meal item means no filter. This dims the filter button background to alpha 25
            // of 255 and tints its icon with the disabled color.
            val isFilterByRouteApplied = param != null

            if (filterItem != null) {
                filterItem.setBackgroundResource(R.drawable.action_ui_button_rect)
                filterItem.background.alpha = if (isFilterByRouteApplied) 255 else 25
            }

            val doFilterIcon = requireBinding().toolbar.menu.findItem(R.id.item_bus_route_filter).icon

            doFilterIcon?.setTint(
                resolveColor(
                    requireContext(),
                    if (isFilterByRouteApplied) R.attr.primaryColor else R.attr.primaryColorDisabled
                )
            )
        }
        3 -> handleEventAction(kind, param as EventItem)
        4 -> handleEventAction(kind, param as EventItem)
        5 -> handleEventAction(kind, param as EventItem)
        6 -> {
            // The parameter must be a pair of a show flag and an animate flag. The transition
            // begins before any view changes, so those changes are captured by it.
            val (show, animate) = param as Pair<Boolean, Boolean>

            if (animate) {
                TransitionManager.beginDelayedTransition(requireBinding().coordinatorLayout)
            }

            val showPickerView = requireBinding().toolbar.getChildAt(0).findViewById<View>(R.id.item_calendar)
            showPickerView?.setBackgroundResource(R.drawable.action_ui_button_rect)
            showPickerView?.background?.alpha = if (show) 255 else 25

            val showPickerItem = requireBinding().toolbar.menu.getItem(1).icon

            showPickerItem?.setTint(
                resolveColor(
                    requireContext(),
                    if (show) R.attr.primaryColor else R.attr.primaryColorDisabled
                )
            )

            requireBinding().calendarView.visibility = if (show) View.VISIBLE else View.GONE
        }
        else -> onEventIdSelected(kind, param as Long)
    }
}

/**
 * Kind 3 opens the event's coordinates and kind 4 shares its summary. Any other kind, which is 5
 * from the callback, starts a calendar insert and shows a snackbar if no app handles it.
 */
private fun EventsFragment.handleEventAction(kind: Int, item: EventItem) {
    when (kind) {
        3 -> {
            openLocation(requireContext(), item.latitude, item.longitude)
        }
        4 -> {
            shareText(requireContext(), shareableInfo(item))
        }
        else -> {
            try {
                startActivity(addToCalendarIntent(item))
            } catch (e: ActivityNotFoundException) {
                showSnackbar(requireBinding().root, resources.getString(R.string.calendar_app_not_found), true, 12)
            }
        }
    }
}

/**
 * Produces a plain-text summary such as "Mon -> Tue\nTitle\nDesc\n10:00 | Hall". The arrow and end
 * date are added only when the two date texts differ, and an empty title, description or location
 * is skipped.
 */
private fun EventsFragment.shareableInfo(eventItem: EventItem): String {
    return StringBuilder().apply {
        append(eventItem.startDateText)
        if (eventItem.startDateText != eventItem.endDateText) {
            append(" -> ")
            append(eventItem.endDateText)
        }
        append("\n")
        if (eventItem.title.isNotEmpty()) {
            append(eventItem.title)
            append("\n")
        }
        if (eventItem.description.isNotEmpty()) {
            var description = eventItem.description
            // Replace each link's markup with its target before stripping the HTML
            Jsoup.parse(description).select("a[href]").forEachIndexed { _, element ->
                val href = element.attr("href")
                val html = element.toString()
                // The link's serialized markup must appear verbatim in the description. If it does
                // not, the link is kept, and only its text survives the stripping below.
                val start = description.indexOf(html)
                if (start >= 0) {
                    description = description.replaceRange(start, start + html.length, href)
                }
            }
            description = Jsoup.parse(description).wholeText()
            append(description)
            append("\n")
        }
        append(if (eventItem.allDay) getString(R.string.all_day) else eventItem.timeText)
        if (eventItem.location.isNotEmpty()) {
            append(" | ")
            append(eventItem.location)
        }
    }.toString()
}

/**
 * Text fields are added only when non-empty. The all-day flag, both times and both time zones are
 * always put, even when zero.
 */
private fun EventsFragment.addToCalendarIntent(item: EventItem): Intent {
    return Intent(Intent.ACTION_INSERT).apply {
        type = "vnd.android.cursor.item/event"

        if (item.title.isNotEmpty()) putExtra(CalendarContract.Events.TITLE, item.title)
        if (item.location.isNotEmpty()) putExtra(CalendarContract.Events.EVENT_LOCATION, item.location)
        if (item.description.isNotEmpty()) putExtra(CalendarContract.Events.DESCRIPTION, item.description)

        putExtra(CalendarContract.Events.ALL_DAY, item.allDay)
        putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, item.beginTime)
        putExtra(CalendarContract.EXTRA_EVENT_END_TIME, item.endTime)
        putExtra(CalendarContract.Events.EVENT_TIMEZONE, item.timeZone)
        putExtra(CalendarContract.Events.EVENT_END_TIMEZONE, item.endTimeZone)
        putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE)
        putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
    }
}

/**
 * A nonzero kind selects the day for the id. Kind 0 looks the id up in the adapter's current
 * snapshot instead.
 */
private fun EventsFragment.onEventIdSelected(kind: Int, eventId: Long) {
    if (kind != 0) {
        viewModel.selectDay(eventId)
    } else {
        val position = adapter.snapshot().indexOfFirst { it?.id == eventId }

        requireBinding().rvEventsList.run {
            // Index 0 and a missing id (-1) both return the list to the top and expand the app
            // bar. A later row is scrolled to and then rebound in a posted call, after the scroll.
            if (position > 0) {
                scrollToPosition(position)
                post { this@onEventIdSelected.adapter.notifyItemChanged(position, null) }
            } else {
                smoothScrollToPosition(0)
                requireBinding().appBar.setExpanded(true)
            }
        }
    }
}
