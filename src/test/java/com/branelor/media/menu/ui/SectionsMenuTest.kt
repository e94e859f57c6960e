/*
 * Drives MainActivity's drawer menu under Robolectric against a stub server that is started once
 * for the whole class, and checks that tapping a section makes it current and opens its screen.
 * Each test starts the activity and waits until the school cache holds a current school. It then
 * switches to the district through the organization switcher, reopens the drawer and taps a
 * section row found by its exact text. The tests learn that asynchronous work has landed by
 * polling the school cache through the generated component's BatchProcessor and the navigation
 * controller's current destination.
 */
package com.branelor.media.menu.ui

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
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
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

/** The sections menu, MainActivity's drawer, against the stub server's schools. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SectionsMenuTest {

    /**
     * The activity is only ready once the school cache holds a current school, so setup waits for
     * one before handing the activity to a test.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            .also { activity -> settle { activity.schools().local.schoolCache.current.value != null } }

    /** Lets the stub server's answers reach the main looper. */
    private fun settle(until: (() -> Boolean)? = null) {
        // With no condition, settle just runs the looper for 5 seconds. With one, it stops as soon
        // as the condition holds or after 20 seconds. It returns without failing on timeout, so
        // the asserts that follow report what never arrived.
        val end = System.currentTimeMillis() + if (until == null) 5000 else 20000
        while (System.currentTimeMillis() < end && until?.invoke() != true) {
            // idleFor advances the paused main looper's clock and runs what is due, while the real
            // sleep gives background threads time to post the server's answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun MainActivity.schools() =
        ((application as BaseApplication).generatedComponent() as AppComponentImpl).batchProcessor.get() as BatchProcessor

    private fun MainActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id

    private fun MainActivity.drawer() = findViewById<DrawerLayout>(R.id.drawer_layout)!!

    private fun MainActivity.menu() = supportFragmentManager.findFragmentById(R.id.sections_menu_fragment) as SectionsMenuFragment

    /** The row of [list] showing [text], once the list has it. */
    private fun row(list: RecyclerView, text: String): View {
        // Only rows attached as children are searched, so a row scrolled out of view is not found.
        // findViewsWithText also matches parts of a text, hence the exact comparison.
        fun find() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
            ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { (it as TextView).text == text }
        }
        settle { find() != null }
        return find()!!
    }

    private fun MainActivity.openMenu() {
        // Passing false skips the animation, so the drawer can reach its open state without
        // animation frames being run.
        drawer().openDrawer(GravityCompat.START, false)
        settle { drawer().isDrawerOpen(GravityCompat.START) }
    }

    /** Through the organization switcher, makes the district the current school, whose sections the menu then lists. */
    private fun MainActivity.openDistrictSections(): RecyclerView {
        openMenu()
        val binding = menu().binding
        binding.checkedTextView.performClick()
        row(binding.recyclerView, "Northfield School District").performClick()
        // The district becomes the current school with id 9001. The drawer is then opened again so
        // the district's sections list is on screen.
        settle { schools().local.schoolCache.current.value?.id == 9001L }
        openMenu()
        return binding.sectionsRecyclerView
    }

    @Test
    fun aSectionTappedInTheMenuOpensItsScreen() {
        val activity = start()
        val sections = activity.openDistrictSections()
        assertEquals("Northfield School District", activity.menu().binding.titleText.text)

        row(sections, "News").performClick()
        settle { activity.destination() == R.id.newsFragment }

        // Tapping News replaces the district's 9001 with 9002 as the current entry in the school
        // cache.
        assertEquals(9002L, activity.schools().local.schoolCache.current.value?.id)
        assertEquals(R.id.newsFragment, activity.destination())
    }

    @Test
    fun theCurrentSectionTappedAgainOpensItsScreenAgain() {
        val activity = start()
        val sections = activity.openDistrictSections()
        row(sections, "News").performClick()
        settle { activity.destination() == R.id.newsFragment }
        // Back from News returns to home; settle without a condition just runs the looper for its
        // 5 seconds.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(R.id.homeFragment, activity.destination())

        // the section is still the current one: nothing changes, but the menu opens its screen again
        activity.openMenu()
        // The same sections list from before is reused, and tapping the section that is already
        // current must still navigate.
        row(sections, "News").performClick()
        settle { activity.destination() == R.id.newsFragment }
        assertEquals(R.id.newsFragment, activity.destination())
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
