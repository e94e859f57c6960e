/*
 * Drives the district's dining screen in Robolectric: MainActivity starts with a school id extra,
 * the test waits until the school cache reports that school current, then sets section 9004
 * current and polls until the list holds four days. It then checks the first day's meal texts and
 * a separately fetched disclaimer, opens the filter sheet from the toolbar menu, taps Breakfast
 * and expects three days. Every wait goes through settle, which pumps the paused main looper and
 * sleeps so answers from the class-wide stub server can land.
 */
package com.branelor.media.dining.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.dining.ui.DiningAdapter
import app.school.usecase.SetCurrentSectionUseCase
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.google.android.material.appbar.MaterialToolbar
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

/** The district's dining section, from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class DiningFragmentTest {

    /** Lets the stub server's answers reach the main looper. */
    private fun settle(until: (() -> Boolean)? = null) {
        // Without a condition the wait is a fixed 5000 ms; with one it polls for up to 20000 ms
        // and returns as soon as the condition holds.
        val end = System.currentTimeMillis() + if (until == null) 5000 else 20000
        // A null until makes until?.invoke() yield null, and null != true, so only the clock ends
        // the loop; a condition that never holds also just times out without failing.
        while (System.currentTimeMillis() < end && until?.invoke() != true) {
            // idleFor advances the paused main looper by 50 ms and runs the tasks due by then,
            // while the real sleep gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun RecyclerView.dates() = (adapter as DiningAdapter).snapshot().items.map { it.date.toString() }

    private fun MainActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /** The view under [root] that shows [text]. */
    private fun View.find(text: String): View? = when {
        // Searches depth-first in child order and returns the matching TextView itself, so the tap
        // goes to that view and not to a clickable parent.
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun showsTheSectionsDaysWithTheFirstDaysMealsAndAMealFilterNarrowsThem() {
        val intent = Intent(Intent.ACTION_MAIN).putExtra("secondary_organization_id", "4596")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val component = (activity.application as BaseApplication).generatedComponent() as AppComponentImpl
        val cache = (component.batchProcessor.get() as BatchProcessor).local.schoolCache
        settle { runBlocking { cache.currentSchoolId.first() } == 4596L }
        // the dining section made current, as the sections menu does: its screen opens
        runBlocking { SetCurrentSectionUseCase(component.currentSchoolProvider(), component.batchProcessor.get() as BatchProcessor).setCurrentSchool(9004) }
        // findViewById is null until the dining screen opens, and null == 4 is false, so this
        // keeps waiting through navigation and loading.
        settle { activity.findViewById<RecyclerView>(R.id.rv_dining_fragment)?.adapter?.itemCount == 4 }
        val list = activity.requireViewById<RecyclerView>(R.id.rv_dining_fragment)

        assertEquals(R.id.diningFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertEquals(listOf("2026-12-14", "2026-12-15", "2026-12-16", "2026-12-17"), list.dates())
        settle { activity.text(R.id.tv_dining_breakfast).isNotEmpty() }
        assertEquals("Oatmeal and fruit", activity.text(R.id.tv_dining_breakfast))
        assertEquals("Chicken wrap, garden salad", activity.text(R.id.tv_dining_lunch))
        assertEquals("Vegetable soup, bread roll", activity.text(R.id.tv_dining_dinner))
        // the disclaimer comes in its own fetch: the button is enabled when it has
        settle { activity.requireViewById<View>(R.id.btn_dining_disclaimer).isEnabled }
        assertEquals("USDA non-discrimination statement", activity.text(R.id.btn_dining_disclaimer))

        // the filter item opens the filters sheet with the section's meals; Breakfast keeps the days that serve it
        activity.requireViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.filter_menu_item, 0)
        // The sheet sits in a child fragment manager of a top-level fragment, so both levels are
        // searched; its views live in the dialog's own window, not the activity's.
        settle { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is DialogFragment } }
        val sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().first()
        sheet.dialog!!.window!!.decorView.find("Breakfast")!!.performClick()
        settle { list.adapter?.itemCount == 3 }
        assertEquals(listOf("2026-12-14", "2026-12-15", "2026-12-17"), list.dates())
        assertEquals("", activity.text(R.id.tv_dining_lunch))
    }

    /**
     * One stub server serves every test in the class; it is started before the first test and
     * closed after the last.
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
