package com.branelor.media.home.ui

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.prefs.SharedPreferencesManager
import androidx.navigation.findNavController
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The home screen from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private var started: ActivityController<MainActivity>? = null

    /** Starts the app (ends the one started before) as a notification of [school] would: it becomes the current school. */
    private fun start(school: Long): MainActivity {
        started?.pause()?.stop()?.destroy()
        val intent = Intent(Intent.ACTION_MAIN).putExtra("secondary_organization_id", "$school")
        started = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return started!!.get().also { activity ->
            settle { runBlocking { activity.batchProcessor().local.schoolCache.currentSchoolId.first() } == school &&
                activity.mainViewModel.pendingTimestamp == 0L }
            // the notification opens the school's notifications section where it has one: its home section is made
            // current, as the sections menu does
            runBlocking { activity.mainViewModel.setCurrentSectionUseCase.setCurrentSection("home") }
            settle { activity.findViewById<View>(R.id.home_feed_list) != null }
        }
    }

    /** A plain start (no notification): the school and home section that the last start left current. */
    private fun restart(): MainActivity {
        started?.pause()?.stop()?.destroy()
        started = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        return started!!.get().also { activity -> settle { activity.findViewById<View>(R.id.home_feed_list) != null } }
    }

    private fun MainActivity.component() = (application as BaseApplication).generatedComponent() as AppComponentImpl

    private fun MainActivity.batchProcessor() = component().batchProcessor.get() as BatchProcessor

    private fun MainActivity.preferences() = component().sharedPreferences.get() as SharedPreferencesManager

    /** Lets the stub server's answers reach the main looper. */
    private fun settle(until: (() -> Boolean)? = null) {
        val end = System.currentTimeMillis() + if (until == null) 5000 else 20000
        while (System.currentTimeMillis() < end && until?.invoke() != true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun showsTheSchoolsNameItsEventsAndTodaysMenuAndAnEventOpensTheEventsSection() {
        val activity = start(4596)
        val events = activity.requireViewById<RecyclerView>(R.id.home_events_list)
        settle { (events.adapter?.itemCount ?: 0) > 0 }

        assertEquals("Northfield School District", activity.requireViewById<MaterialToolbar>(R.id.home_toolbar).subtitle)
        // the server's events, a dot each, and the card of all events after them; a one-day event shows its day once,
        // and its times
        assertEquals(3, events.adapter?.itemCount)
        assertEquals(2, activity.requireViewById<TabLayout>(R.id.home_events_tabs).tabCount)
        val concert = events.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Spring concert", concert.text(R.id.home_event_title))
        assertEquals("6:30 PM - 8:00 PM", concert.text(R.id.home_event_times))
        assertEquals(View.GONE, concert.requireViewById<View>(R.id.home_event_start_day).visibility)
        assertEquals("Apr 22", concert.text(R.id.home_event_end_day))
        // today's menu (not yesterday's or tomorrow's); a meal not served today is hidden
        assertEquals("Oatmeal and fruit", activity.requireViewById<View>(R.id.home_menu_layout).text(R.id.home_breakfast_text))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.home_dinner_layout).visibility)

        // the event's tap makes the school's events section current: the events screen opens
        concert.performClick()
        settle { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.eventsFragment }
        assertEquals(9003L, activity.batchProcessor().local.schoolCache.current.value?.id)
        assertEquals(R.id.eventsFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun theCarouselsLastCardOpensTheSchoolsEventsSection() {
        val activity = start(4596)
        val events = activity.requireViewById<RecyclerView>(R.id.home_events_list)
        settle { (events.adapter?.itemCount ?: 0) == 3 }
        events.scrollToPosition(2)
        settle { events.findViewHolderForAdapterPosition(2) != null }
        val all = events.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(activity.getString(R.string.home_events_see_all), all.text(R.id.home_events_all_text))

        all.performClick()
        settle { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.eventsFragment }
        assertEquals(R.id.eventsFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun thePermissionPromptCountsDenialsAndNotNowAndStaysAwayAfterTheThirdNotNow() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        var home = start(4613)
        fun prompt(id: Int) = home.requireViewById<PermissionEmbedded>(id)
        assertEquals(View.VISIBLE, prompt(R.id.home_permission_prompt).visibility)

        // Allow asks for the permission; each denial is counted, and after the second the prompt says where to turn it on
        repeat(2) {
            prompt(R.id.home_permission_prompt).requireViewById<View>(R.id.accept_button).performClick()
            val request = shadowOf(home).lastRequestedPermission
            home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            settle { home.preferences().getInt("permission_deny_count") == it + 1 }
        }
        assertEquals(2, home.preferences().getInt("permission_deny_count"))
        assertEquals(context.getString(R.string.home_permission_denied_subtitle), prompt(R.id.home_permission_prompt).subtitleText)

        // "not now" is counted and hides the prompt; the next starts show the small one, until the third "not now"
        listOf(R.id.home_permission_prompt, R.id.home_permission_prompt_container, R.id.home_permission_prompt_container)
            .forEachIndexed { index, id ->
                if (index > 0) home = restart()
                assertEquals(View.VISIBLE, prompt(id).visibility)
                val notNow = if (id == R.id.home_permission_prompt) R.id.cancel_button else R.id.cancel_button_small
                prompt(id).requireViewById<View>(notNow).performClick()
                assertEquals(View.GONE, prompt(id).visibility)
                assertEquals(index + 1, home.preferences().getInt("click_not_now_count"))
            }
        // past two, it stays away
        home = restart()
        assertEquals(View.GONE, prompt(R.id.home_permission_prompt).visibility)
        assertEquals(View.GONE, prompt(R.id.home_permission_prompt_container).visibility)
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
