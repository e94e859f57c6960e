/*
 * Drives the staff directory screen end to end under Robolectric. Every test calls openStaff,
 * which launches MainActivity with a school id in its intent, waits for the stub server's data to
 * make that school current, switches to the staff section and returns the activity with its loaded
 * list. The settle helper pumps the paused main looper in 50 ms steps with real sleeps in between,
 * so replies from other threads can land, and openStaff chains those waits in a fixed order. The
 * stub server is started once for the class in the companion object and shared by every test, so a
 * test that adds rows removes them again.
 */
package com.branelor.media.staff.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import avatars.CropTransform
import app.di.BaseApplication
import app.school.usecase.SetCurrentSectionUseCase
import app.staff.StaffMemberAdapter
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ixdevio.StaffMemberBindingBase
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The elementary school's staff directory (section 9103), from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class StaffFragmentTest {

    /**
     * Reaches the generated DI component through the application, so tests can pull the same batch
     * processor and school provider the running activity uses.
     */
    private fun MainActivity.component() = (application as BaseApplication).generatedComponent() as AppComponentImpl

    /** Lets the stub server's answers (and the search's delay) reach the main looper. */
    private fun settle(until: (() -> Boolean)? = null) {
        // With no condition the loop simply runs for five seconds; with one it stops early once
        // the condition holds, or gives up after twenty seconds. Settle never fails by itself: the
        // caller's next assertion reports a timeout.
        val end = System.currentTimeMillis() + if (until == null) 5000 else 20000
        // until?.invoke() != true treats a missing condition as never met, so a call without one
        // idles until the deadline.
        while (System.currentTimeMillis() < end && until?.invoke() != true) {
            // idleFor advances the main looper's clock and runs posted and delayed work, such as
            // the search's delay, while Thread.sleep gives background threads real time to deliver
            // the stub server's answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Starts the app at the elementary school and makes its staff section current: its screen opens. */
    private fun openStaff(): Pair<MainActivity, RecyclerView> {
        // The extra picks the organization the app starts at, and the next wait expects the
        // cache's current school to become this same id, 4611.
        val intent = Intent(Intent.ACTION_MAIN).putExtra("secondary_organization_id", "4611")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val component = activity.component()
        val batch = component.batchProcessor.get() as BatchProcessor
        // The section is set only after the start-up load has made 4611 current. The cached id is
        // read from its flow inside runBlocking on every pass of settle.
        settle { runBlocking { batch.local.schoolCache.currentSchoolId.first() } == 4611L }
        // runBlocking waits for the suspend call, and the following wait expects this switch to
        // bring up the staff destination.
        runBlocking { SetCurrentSectionUseCase(component.currentSchoolProvider(), batch).setCurrentSchool(9103) }
        // Checks both the destination and the list view, because the destination can change before
        // the fragment's view exists.
        settle { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.staffFragment && activity.findViewById<RecyclerView>(R.id.rv_staff_list) != null }
        val list = activity.requireViewById<RecyclerView>(R.id.rv_staff_list)
        // Returns only once the adapter holds at least one row, so callers can read positions at
        // once.
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        return activity to list
    }

    /**
     * Reads ids from the items the adapter's snapshot holds, in adapter order, rather than from
     * the rows on screen.
     */
    private fun RecyclerView.ids() = (adapter as StaffMemberAdapter).snapshot().items.map { it.id }

    @Test
    fun listsTheStaffAndSearchNarrowsIt() {
        val (activity, list) = openStaff()
        // The unfiltered directory is expected to hold exactly these five members, in id order.
        assertEquals(listOf(8101L, 8102L, 8103L, 8104L, 8105L), list.ids())
        // a member without a picture shows the initials of the name
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(DataBindingUtil.getBinding<StaffMemberBindingBase>(row)!!.avatarImage.drawable is CropTransform)

        // the search item opens its view; two or more characters search after the typing stops
        val toolbar = activity.requireViewById<ViewGroup>(R.id.app_bar_layout).getChildAt(0) as Toolbar
        // performIdentifierAction expands the search item as a tap would, so its action view
        // exists before the next line reads it.
        toolbar.menu.performIdentifierAction(R.id.search_menu_item, 0)
        val search = toolbar.menu.findItem(R.id.search_menu_item).actionView as SearchView
        // Passing false only sets the text without submitting, so the fragment's own query
        // listener and delay do the search; "arts" is expected to leave members 8102 and 8105.
        search.setQuery("arts", false)
        // Settling on the expected list before asserting makes a timeout show up as a readable
        // list mismatch.
        settle { list.ids() == listOf(8102L, 8105L) }
        assertEquals(listOf(8102L, 8105L), list.ids())

        // no one matches: the empty text instead of the list
        search.setQuery("zzz", false)
        val empty = activity.requireViewById<View>(R.id.txt_empty_results)
        // The empty text appears only after the search's delay, so the wait is on its visibility;
        // the list itself is expected to be GONE, not just empty.
        settle { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, list.visibility)

        // the filter item gives way to the open search; closing it brings the item and the whole list back
        assertNull(toolbar.menu.findItem(R.id.filter_menu_item))
        // Collapsing the action view is expected to clear the query; the wait on five rows then
        // lets the full order be checked.
        toolbar.menu.findItem(R.id.search_menu_item).collapseActionView()
        settle { list.ids().size == 5 }
        assertEquals(listOf(8101L, 8102L, 8103L, 8104L, 8105L), list.ids())
        assertNotNull(toolbar.menu.findItem(R.id.filter_menu_item))
    }

    @Test
    fun aLongDirectoryScrolledToItsEndListsEachMemberOnce() {
        // Member 8101 serves as a template, and each copy differs from it only in its id.
        val ana = server.store.find("staff_members", "id", "8101")!!
        // The format zero-pads the counter, so 1 gives "8201" and 60 gives "8260": sixty new ids.
        val added = (1..60).map { "82%02d".format(it) }
        added.forEach { id -> server.store.insert("staff_members", ana.deepCopy().apply { addProperty("id", id) }) }
        // The finally block removes the sixty rows even when an assertion fails, because the
        // class's other tests share this server and expect exactly five members.
        try {
            val (_, list) = openStaff()
            // Each pass scrolls to the current last item, so more rows can load as the list's end
            // is reached, until 5 + 60 = 65 are held.
            settle {
                list.scrollToPosition(list.adapter!!.itemCount - 1)
                list.ids().size >= 65
            }
            // The whole list must equal the original five followed by the sixty added ones in
            // insertion order, so a missing or a repeated row both fail here.
            assertEquals(listOf(8101L, 8102L, 8103L, 8104L, 8105L) + added.map { it.toLong() }, list.ids())
        } finally {
            added.forEach { server.store.remove("staff_members", "id", it) }
        }
    }

    @Test
    fun aMembersCallButtonDialsTheirNumber() {
        val (activity, list) = openStaff()
        // A tap on the first row, member 8101, is expected to show the detail sheet in the nav
        // host's child fragment manager.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        settle { host.childFragmentManager.fragments.any { it is StaffDetailBottomSheet && it.view != null } }
        // single() also fails if more than one detail sheet was opened.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<StaffDetailBottomSheet>().single()
        val buttons = sheet.requireView().requireViewById<RecyclerView>(R.id.rv_staff_detail_buttons)
        // The sheet's button list binds after the sheet's view exists, so the first button's
        // holder is waited for separately.
        settle { buttons.findViewHolderForAdapterPosition(0) != null }

        buttons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity returns the intent the shadow recorded for the activity; the call
        // button must start a dial action carrying the member's number as a tel: URI.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals("tel:+15555550111", started.data.toString())
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // The device key store is installed before the server starts. The server then installs
            // itself and serves every test of the class until stopServer closes it.
            DeviceKeyStore.install()
            server = StubServer().start().install()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
