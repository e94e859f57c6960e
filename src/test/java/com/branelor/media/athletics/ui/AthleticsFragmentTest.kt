package com.branelor.media.athletics.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.school.usecase.SetCurrentSectionUseCase
import app.suspend.batch.BatchProcessor
import athletics.ui.AthleticScoreAdapter
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** The high school's athletics section, from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AthleticsFragmentTest {

    private fun MainActivity.component() = (application as BaseApplication).generatedComponent() as AppComponentImpl

    /** Lets the stub server's answers reach the main looper. */
    private fun settle(until: (() -> Boolean)? = null) {
        val end = System.currentTimeMillis() + if (until == null) 5000 else 20000
        while (System.currentTimeMillis() < end && until?.invoke() != true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun RecyclerView.ids() = (adapter as AthleticScoreAdapter).snapshot().items.map { it.id }

    /** The view under [root] that shows [text], or its nearest clickable parent. */
    private fun View.clickable(text: String): View? {
        if (this is TextView && this.text.toString() == text) {
            var view: View = this
            while (!view.isClickable && view.parent is View) view = view.parent as View
            return view
        }
        return (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).clickable(text) } }
    }

    /** The high school's athletics section opened from MainActivity, its five scores loaded. */
    private fun openAthletics(): Pair<MainActivity, RecyclerView> {
        // started as a notification of the high school would be: it becomes the current school
        val intent = Intent(Intent.ACTION_MAIN).putExtra("secondary_organization_id", "4613")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val component = activity.component()
        val batchProcessor = component.batchProcessor.get() as BatchProcessor
        settle { runBlocking { batchProcessor.local.schoolCache.currentSchoolId.first() } == 4613L }
        // the high school's athletics section made current, as the sections menu does: its screen opens
        runBlocking { SetCurrentSectionUseCase(component.currentSchoolProvider(), batchProcessor).setCurrentSchool(9302) }
        settle { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.athleticsFragment && activity.findViewById<View>(R.id.rv_athletics) != null }
        val list = activity.requireViewById<RecyclerView>(R.id.rv_athletics)
        settle { (list.adapter?.itemCount ?: 0) == 5 }
        return activity to list
    }

    /** The day cells of the calendar's shown month under [root]: (day number, dotted). */
    private fun View.days(): List<Pair<String, Boolean>> =
        if (id == R.id.calendar_day_text) listOf((this as TextView).text.toString() to
            ((parent as View).requireViewById<View>(R.id.calendar_day_event_dot).visibility == View.VISIBLE))
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).days() } }.orEmpty()

    @Test
    fun listsTheScoresInOrderAndAFilterNarrowsThem() {
        val (activity, list) = openAthletics()
        assertEquals(listOf(8101L, 8102L, 8103L, 8104L, 8105L), list.ids())
        assertEquals("Athletics", activity.requireViewById<TextView>(R.id.toolbar_title).text.toString())

        // the filter button's sheet: Football picked, the list reloads with its games only
        activity.requireViewById<View>(R.id.fab_open_filters).performClick()
        settle()
        val fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as AthleticsFragment
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        sheet.requireDialog().window!!.decorView.clickable("Football")!!.performClick()
        settle { list.ids() == listOf(8101L, 8104L) }
        assertEquals(listOf(8101L, 8104L), list.ids())
    }

    @Test
    fun theCalendarItemOpensTheDatePickerWithTheGameDaysAndAPickedDayListsItsGames() {
        val (activity, list) = openAthletics()
        activity.requireViewById<View>(R.id.athletics_calendar_item).performClick()
        settle()
        val calendar = activity.requireViewById<View>(R.id.calendar_view)
        assertEquals(View.VISIBLE, calendar.visibility)
        // the seeded games' days (3 and 2 days ago, today, in 4 and 5 days) are dotted, those of this month
        val today = LocalDate.now()
        val gameDays = listOf(-3L, -2L, 0L, 4L, 5L).map { today.plusDays(it) }.filter { it.month == today.month }
        settle { calendar.days().any { it.second } }
        assertEquals(gameDays.map { it.dayOfMonth.toString() }, calendar.days().filter { it.second }.map { it.first })
        // today picked: its game only (the soccer clinic)
        calendar.clickable(today.dayOfMonth.toString())!!.performClick()
        settle { list.ids() == listOf(8103L) }
        assertEquals(listOf(8103L), list.ids())
    }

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
