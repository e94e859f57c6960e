package com.branelor.media.events.ui

import android.content.Intent
import android.os.Looper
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The district's events section (9003), from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class EventsFragmentTest {

    private fun MainActivity.component() = (application as BaseApplication).generatedComponent() as AppComponentImpl

    /** Lets the stub server's answers reach the main looper. */
    private fun settle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && !until()) {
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
        settle { runBlocking { batch.local.schoolCache.currentSchoolId.first() } == 4596L }
        runBlocking { SetCurrentSectionUseCase(component.currentSchoolProvider(), batch).setCurrentSchool(9003) }
        settle { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.eventsFragment &&
            activity.findViewById<RecyclerView>(R.id.rv_events_list) != null }
        return activity to activity.requireViewById(R.id.rv_events_list)
    }

    private fun RecyclerView.titles() = (adapter as EventsAdapter).snapshot().items.map { it.title }

    @Test
    fun listsTheSectionsEvents() {
        val (activity, list) = openEvents()
        settle { (list.adapter?.itemCount ?: 0) == 4 }
        assertEquals(listOf("Winter band concert", "Parent-teacher conferences", "No school: teacher workday", "Choir holiday sing-along"), list.titles())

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
