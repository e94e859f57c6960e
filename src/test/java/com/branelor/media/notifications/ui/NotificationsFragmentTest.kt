/*
 * Opens a school's notifications section from the drawer menu of MainActivity under Robolectric,
 * against a stub server shared by the whole class, and checks the paged list and the empty text.
 * start launches the activity with an intent carrying the school id, then waits until the school
 * cache's current entry reports that schoolId. openSection opens the drawer, waits for a section
 * row with exactly the given text, taps it, and waits for the notifications destination and its
 * list view. The tests then poll the adapter's snapshot until the expected pages are loaded.
 */
package com.branelor.media.notifications.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.notifications.databinding.NotificationsAdapter
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.menu.ui.SectionsMenuFragment
import com.google.android.material.appbar.MaterialToolbar
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** A school's notifications section, opened from the sections menu of MainActivity, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationsFragmentTest {

    /** Starts the app as a notification of [school] would (it becomes the current school). */
    private fun start(school: Long): MainActivity {
        // The id goes in as a string extra; school 4612, for example, is sent as "4612".
        val intent = Intent(Intent.ACTION_MAIN).putExtra("secondary_organization_id", "$school")
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { activity ->
            settle { activity.schools().local.schoolCache.current.value?.schoolId == school }
        }
    }

    /** Lets the stub server's answers reach the main looper. */
    private fun settle(until: () -> Boolean = { false }) {
        // One 20-second limit applies whether or not a condition is given. The default condition
        // is never true, so settle() called with no argument runs the looper for the full 20
        // seconds.
        val end = System.currentTimeMillis() + 20000
        // On timeout the loop ends quietly; the asserts that follow then report what did not
        // arrive.
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun MainActivity.schools() =
        ((application as BaseApplication).generatedComponent() as AppComponentImpl).batchProcessor.get() as BatchProcessor

    private fun MainActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id

    /** Opens the sections menu (the drawer) and taps the current school's section [name]. */
    private fun MainActivity.openSection(name: String) {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)!!
        drawer.openDrawer(GravityCompat.START, false)
        settle { drawer.isDrawerOpen(GravityCompat.START) }
        // The section rows are searched only among the list's attached children. Because
        // findViewsWithText also matches parts of a text, the row helper compares each found text
        // exactly.
        val sections = (supportFragmentManager.findFragmentById(R.id.sections_menu_fragment) as SectionsMenuFragment).binding.sectionsRecyclerView
        fun row() = (0 until sections.childCount).map { sections.getChildAt(it) }.firstOrNull { row ->
            ArrayList<View>().also { row.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.any { (it as TextView).text == name }
        }
        settle { row() != null }
        row()!!.performClick()
        // Both the destination and the list view are awaited, so the lookup of rv_notifications
        // that follows openSection finds the view.
        settle { destination() == R.id.notificationsFragment && findViewById<View>(R.id.rv_notifications) != null }
    }

    /**
     * The adapter's snapshot holds only the items loaded so far, so its size grows page by page as
     * the list scrolls.
     */
    private fun RecyclerView.messages() = (adapter as NotificationsAdapter).snapshot().items.map { it.message }

    @Test
    fun theSectionsMenuOpensTheSchoolsNotificationsNewestFirstPageByPage() {
        val activity = start(4612)
        activity.openSection("Notifications")
        val list = activity.requireViewById<RecyclerView>(R.id.rv_notifications)
        // the first page (20) and, as the list nears its end, the second (3 more), newest first
        settle { list.adapter?.itemCount == 23 }

        assertEquals(R.id.notificationsFragment, activity.destination())
        assertEquals(23, list.messages().size)
        assertEquals("Early dismissal Friday at 1:15 pm for staff training.", list.messages().first())
        assertEquals("Welcome back! The first day of the term is Monday.", list.messages().last())
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.tv_empty_results).visibility)
        assertEquals("Notifications", activity.requireViewById<MaterialToolbar>(R.id.toolbar).title.toString())
        // a row: the day it was sent and its text
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The month and day shown in the first row come from when the newest notification was
        // sent, which here is December 15.
        assertEquals("DEC", row.requireViewById<TextView>(R.id.tv_notification_month).text.toString())
        assertEquals("15", row.requireViewById<TextView>(R.id.tv_notification_day).text.toString())
        assertEquals("Early dismissal Friday at 1:15 pm for staff training.", row.requireViewById<TextView>(R.id.tv_notification_text).text.toString())
    }

    @Test
    fun aSectionWithoutNotificationsShowsTheEmptyText() {
        // School 4613's "Alerts" section has no notifications on the stub server. The empty text
        // shows, and the list is set to GONE.
        val activity = start(4613)
        activity.openSection("Alerts")
        settle { activity.requireViewById<View>(R.id.tv_empty_results).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.tv_empty_results).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.rv_notifications).visibility)
    }

    /**
     * One stub server serves every test of the class; DeviceKeyStore.install runs before the
     * server is started and installed.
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
