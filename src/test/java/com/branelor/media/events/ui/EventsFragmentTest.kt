/*
 * Exercises the district's events screen (section 9003) in Robolectric: openEvents starts
 * MainActivity with the district id, waits for the school cache to report it current, sets the
 * section current and waits for the events destination with its list attached. The tests read
 * titles from the adapter's snapshot, pick today's calendar cell and a Music filter chip, check
 * that UTC times show in the school's zone, and check the intents started by a row's directions,
 * share and calendar buttons. Each wait uses settle, which pumps the paused main looper and sleeps
 * for answers from the class-wide stub server.
 */
package com.branelor.media.events.ui

import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.calendar.events.EventsAdapter
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.school.usecase.SetCurrentSectionUseCase
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/** The district's events section (9003), from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class EventsFragmentTest {

    private fun MainActivity.component() = (application as BaseApplication).generatedComponent() as AppComponentImpl

    /** Lets the stub server's answers reach the main looper. */
    private fun settle(until: (() -> Boolean)? = null) {
        // Fixed 5000 ms without a condition; otherwise up to 20000 ms, ending early once the
        // condition returns true.
        val end = System.currentTimeMillis() + if (until == null) 5000 else 20000
        // With a null condition until?.invoke() != true stays true, so only the deadline stops the
        // loop; a timeout never fails by itself.
        while (System.currentTimeMillis() < end && until?.invoke() != true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Starts the district's app and makes its events section current, as the sections menu does. */
    private fun openEvents(): Pair<MainActivity, RecyclerView> {
        val intent = Intent(Intent.ACTION_MAIN).putExtra("secondary_organization_id", "4596")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val component = activity.component()
        val batch = component.batchProcessor.get() as BatchProcessor
        // first() on the current-school flow reads its present value; runBlocking lets the
        // non-suspending predicate call it on each poll.
        settle { runBlocking { batch.local.schoolCache.currentSchoolId.first() } == 4596L }
        runBlocking { SetCurrentSectionUseCase(component.currentSchoolProvider(), batch).setCurrentSchool(9003) }
        // Both checks are needed: the destination can change before the fragment's view, and with
        // it rv_events_list, exists.
        settle { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.eventsFragment &&
            activity.findViewById<RecyclerView>(R.id.rv_events_list) != null }
        return activity to activity.requireViewById(R.id.rv_events_list)
    }

    /**
     * Titles of the items the adapter has loaded, in list order, read from its snapshot rather
     * than from the rows on screen.
     */
    private fun RecyclerView.titles() = (adapter as EventsAdapter).snapshot().items.map { it.title }

    /** The view under this one (itself included) that [test] accepts. */
    private fun View.find(test: (View) -> Boolean): View? =
        if (test(this)) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find(test) }

    @Test
    fun listsTheSectionsEvents() {
        val (activity, list) = openEvents()
        // Four events in total before any day or filter narrows them.
        settle { (list.adapter?.itemCount ?: 0) == 4 }
        assertEquals(listOf("Winter band concert", "Parent-teacher conferences", "No school: teacher workday", "Choir holiday sing-along"), list.titles())

    }

    @Test
    fun pickingACalendarDayListsThatDaysEventsAndAFilterNarrowsThem() {
        val (activity, list) = openEvents()
        settle { (list.adapter?.itemCount ?: 0) == 4 }
        activity.requireViewById<View>(R.id.item_calendar).performClick()
        // Today's cell (two events) in the calendar's month page, once the pager has laid it out.
        val today = LocalDate.now().dayOfMonth.toString()
        var day: View? = null
        settle {
            // isShown skips cells with the same number that are laid out but hidden, such as on
            // another month's page; the search repeats on each poll until today's cell is visible.
            day = activity.requireViewById<View>(R.id.calendar_view)
                .find { it.id == R.id.calendar_day_text && (it as TextView).text == today && it.isShown }
            day != null
        }
        (day!!.parent as View).performClick()
        settle { (list.adapter?.itemCount ?: 0) == 2 }
        assertEquals(listOf("Winter band concert", "Parent-teacher conferences"), list.titles())

        // The filter item's sheet holds the section's filters: Music narrows the day's events.
        activity.requireViewById<View>(R.id.item_bus_route_filter).performClick()
        var chip: View? = null
        settle {
            // The sheet is a DialogFragment in a child fragment manager; its chips are inside the
            // dialog's window, and the lookup gives null until the sheet has been built.
            chip = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>()
                .firstOrNull()?.dialog?.window?.decorView?.find { it is TextView && it.text == "Music" }
            chip != null
        }
        chip!!.performClick()
        // Music keeps one of today's two events.
        settle { (list.adapter?.itemCount ?: 0) == 1 }
        assertEquals(listOf("Winter band concert"), list.titles())
    }

    @Test
    fun anEventsTimesAreShownInTheSchoolsTimeZone() {
        // The server answers the concert's times in UTC; the district's time zone is America/Chicago.
        val (_, list) = openEvents()
        var row: View? = null
        // Waits until the first row has been bound; the var carries the view out of the lambda.
        settle { row = list.findViewHolderForAdapterPosition(0)?.itemView; row != null }
        // The server's UTC times converted to the district's zone and formatted in 12-hour form.
        assertEquals("6:30 PM - 8:00 PM", row!!.requireViewById<TextView>(R.id.event_time_text).text.toString())
    }

    @Test
    fun aRowOpensOnATapAndItsButtonsGiveDirectionsShareAndAddToTheCalendar() {
        val (activity, list) = openEvents()
        var row: View? = null
        settle { row = list.findViewHolderForAdapterPosition(0)?.itemView; row != null }
        val details = row!!.requireViewById<View>(R.id.event_details_layout)
        // Collapsed before the tap and shown after it; isShown also needs every ancestor to be
        // visible.
        assertFalse(details.isShown)
        row!!.performClick()
        assertTrue(details.isShown)

        // The winter band concert: the main gym, today from 18:30 to 20:00 (the school's zone).
        fun at(time: String) = ZonedDateTime.of(LocalDate.now(), LocalTime.parse(time), ZoneId.of("America/Chicago")).toInstant().toEpochMilli()
        // nextStartedActivity takes the next intent from Robolectric's queue of started
        // activities, so each assert reads the intent of the button just tapped.
        row!!.requireViewById<View>(R.id.event_directions_button).performClick()
        // A geo: URI whose coordinates serve as both the point and the query.
        assertEquals("geo:41.8781,-87.6298?q=41.8781,-87.6298", shadowOf(activity).nextStartedActivity.dataString)
        row!!.requireViewById<View>(R.id.event_share_button).performClick()
        // The started intent wraps the share intent under EXTRA_INTENT, as a chooser does; the
        // shared text holds the title and the description on their own lines.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Winter band concert\nThe winter band concert; doors open at 6.\n"))
        row!!.requireViewById<View>(R.id.event_add_to_calendar_button).performClick()
        val insert = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Winter band concert", insert.getStringExtra(CalendarContract.Events.TITLE))
        // at() places a local time today in the school's zone, e.g. 18:30, and converts it to
        // epoch milliseconds; a missing extra reads as 0 and fails.
        assertEquals(at("18:30"), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(at("20:00"), insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
    }

    /**
     * The stub server is shared by every test here, started once before them and closed after
     * them.
     */
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            DeviceKeyStore.install()
            server = StubServer().start().install()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
