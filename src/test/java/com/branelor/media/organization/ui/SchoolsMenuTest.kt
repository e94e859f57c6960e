/*
 * Drives the schools bottom sheet of MainActivity under Robolectric against one stub server shared
 * by the class, covering search and pick, stored favourites, and cancelled toggles. Each test
 * builds a fresh activity with start(). The extension helpers click real views and then call
 * settle, which pumps the main looper until their condition holds or the time runs out. Results
 * are read back through the app's component, from the BatchProcessor's local school cache and
 * preferences.
 */
package com.branelor.media.organization.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.organization.ui.databinding.SchoolsMenuFavouriteItemBinding
import androidx.databinding.DataBindingUtil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The schools menu, opened from home's schools button, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class SchoolsMenuTest {

    /**
     * Returns once the home feed list has at least one item, so each test begins on a loaded home
     * screen; if the feed never fills, settle gives up after 20 seconds and the test carries on.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            .also { activity -> settle { activity.feedSize() > 0 } }

    /** Lets the stub server's answers reach the main looper. */
    private fun settle(until: (() -> Boolean)? = null) {
        // With a condition the loop may run up to 20 seconds. Without one it always runs the full
        // 5 seconds, because until?.invoke() is then null and never true.
        val end = System.currentTimeMillis() + if (until == null) 5000 else 20000
        while (System.currentTimeMillis() < end && until?.invoke() != true) {
            // Each round advances the paused main looper by 50 ms of fake time and also sleeps 50
            // ms of real time, so that work finishing on other threads can post to the looper
            // before the next idle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Zero while the list or its adapter is not there yet, so it can be polled from the first
     * frame.
     */
    private fun MainActivity.feedSize() = findViewById<RecyclerView>(R.id.home_feed_list)?.adapter?.itemCount ?: 0

    /**
     * Reaches the app's BatchProcessor through the generated component; the cast throws if the
     * component hands out another implementation.
     */
    private fun MainActivity.schools() =
        ((application as BaseApplication).generatedComponent() as AppComponentImpl).batchProcessor.get() as BatchProcessor

    /**
     * Null while the sheet is not shown. The !! throws if the nav host fragment itself is missing.
     */
    private fun MainActivity.sheet() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.findFragmentByTag("SchoolsMenuBottomSheetDialog") as SchoolsMenuBottomSheetDialog?

    /** Taps home's schools button; the sheet shows the district's four schools. */
    private fun MainActivity.openSchoolsMenu(): SchoolsMenuBottomSheetDialog {
        // The wait counts rows actually laid out in the school list, not adapter items, so all
        // four rows must fit on the test screen.
        findViewById<View>(R.id.home_schools_button)!!.performClick()
        settle { (sheet()?.bottomSheetBinding?.schoolElements?.childCount ?: 0) == 4 }
        return sheet()!!
    }

    /**
     * Only attached child views are searched, so the row must be on screen; single throws when no
     * row, or more than one row, shows the name.
     */
    private fun RecyclerView.row(name: String): View = (0 until childCount).map { getChildAt(it) }
        .single { it.findViewById<TextView>(R.id.tv_school_name)!!.text == name }

    /** Switches the sheet to its subscribe list. */
    private fun SchoolsMenuBottomSheetDialog.subscribe() {
        bottomSheetBinding.subscribeSchoolsButton.performClick()
        // Four laid-out rows in the subscribe list, matching the four schools of the main list.
        settle { bottomSheetBinding.subscribeElements.childCount == 4 }
    }

    private fun SchoolsMenuBottomSheetDialog.toggle(name: String) {
        val row = bottomSheetBinding.subscribeElements.row(name)
        // Flips the toggle through the row's data binding; the change is kept only when Done is
        // pressed, as the tests below check.
        DataBindingUtil.getBinding<SchoolsMenuFavouriteItemBinding>(row)!!.favouriteToggle.performClick()
    }

    @Test
    fun aSchoolFoundAndPickedBecomesCurrentAndHomeShowsItsFeed() {
        val activity = start()
        val sheet = activity.openSchoolsMenu()

        val list = sheet.bottomSheetBinding.schoolElements
        // The upper-case query must still match, narrowing the four schools to one row.
        sheet.bottomSheetBinding.etSearch.setText("ELEMENTARY")
        settle { list.childCount == 1 }
        // Checking the adapter as well shows the single row is not just the only one laid out.
        assertEquals(1, list.adapter?.itemCount)
        list.row("Northfield Elementary").performClick()
        // Waiting for exactly one feed item means the picked school's feed has replaced the
        // earlier one.
        settle { activity.feedSize() == 1 }

        assertNull(activity.sheet())
        // Picking changes only the current school id in the cache, to 4611; the stored default
        // stays 4596.
        assertEquals(4611L, activity.schools().local.schoolCache.currentSchoolId.value)
        // the seeded home feed of Northfield Elementary; the default school stays
        assertEquals(1, activity.feedSize())
        assertEquals(4596L, activity.schools().local.preferences.defaultSchoolId)
    }

    @Test
    fun aFavouriteStoredWithDoneSurvivesARestartAndLeavesTheDefaultSchool() {
        val activity = start()
        val sheet = activity.openSchoolsMenu()
        sheet.subscribe()
        sheet.toggle("Northfield Middle School")
        sheet.bottomSheetBinding.btnDone.performClick()
        // Favourites are stored asynchronously after Done, so the test waits for the set to fill.
        settle { activity.schools().local.preferences.favouriteSchoolIds.isNotEmpty() }

        assertEquals(setOf(4612L), activity.schools().local.preferences.favouriteSchoolIds)
        assertEquals(4596L, activity.schools().local.preferences.defaultSchoolId)
        // A favourite alone must not mark a default school as defined.
        assertFalse(activity.schools().local.preferences.isDefaultSchoolDefined)

        // a new main screen reads the favourites from the device
        val list = start().openSchoolsMenu().bottomSheetBinding.schoolElements
        // A second activity reads the favourites afresh; of the four rows, only the toggled school
        // may show its star icon.
        val starred = listOf("Northfield School District", "Northfield Elementary", "Northfield Middle School",
            "Northfield High School").filter { list.row(it).findViewById<View>(R.id.iv_fav_org)!!.visibility == View.VISIBLE }
        assertEquals(listOf("Northfield Middle School"), starred)
    }

    @Test
    fun cancelDropsTheTogglesNotStored() {
        val activity = start()
        val sheet = activity.openSchoolsMenu()
        sheet.subscribe()
        sheet.toggle("Northfield Elementary")
        // The secondary button cancels: the subscribe list goes to GONE, and the Elementary toggle
        // is dropped without being stored.
        sheet.bottomSheetBinding.btnSecondary.performClick()
        settle { sheet.bottomSheetBinding.subscribeElements.visibility == View.GONE }

        sheet.subscribe()
        // A lambda, because the row may be rebound after reopening; each call looks up the current
        // toggle.
        val elementary = { DataBindingUtil.getBinding<SchoolsMenuFavouriteItemBinding>(
            sheet.bottomSheetBinding.subscribeElements.row("Northfield Elementary"))!!.favouriteToggle }
        settle { !elementary().isChecked }
        assertFalse(elementary().isChecked)
        sheet.toggle("Northfield High School")
        sheet.bottomSheetBinding.btnDone.performClick()
        settle { activity.schools().local.preferences.favouriteSchoolIds.isNotEmpty() }

        // Storing a later toggle proves the cancelled one was never kept, because the set holds
        // only 4613.
        assertEquals(setOf(4613L), activity.schools().local.preferences.favouriteSchoolIds)
    }

    companion object {
        private lateinit var server: StubServer

        /**
         * One server serves every test in the class; the device key store is installed before the
         * server starts.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            DeviceKeyStore.install()
            server = StubServer().start().install()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
