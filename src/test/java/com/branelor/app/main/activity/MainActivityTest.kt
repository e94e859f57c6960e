/*
 * Drives MainActivity through Robolectric against a stub server started once for the class, then
 * checks the navigation destination, view model state and stored default school after the server's
 * answers have reached the main looper. Each test builds a fresh activity with start, which first
 * waits a fixed five seconds. Tests that wait for a particular outcome call settle again with a
 * condition, polling for up to twenty seconds. Several launch intents carry notification extras,
 * so the tests cover how the start handles a tapped notification.
 */
package com.branelor.app.main.activity

import android.content.Intent
import android.os.Looper
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.branelor.app.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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

/** MainActivity as Android starts it (application first), against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume. The unconditioned settle then
     * always runs its full five seconds, so every test begins after the first answers had that
     * long to arrive. The default intent has no launcher category.
     */
    private fun start(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { settle() }

    /** Lets the stub server's answers reach the main looper. */
    private fun settle(until: (() -> Boolean)? = null) {
        // With no condition the loop runs for the whole five seconds. With one it ends as soon as
        // the condition holds, or gives up after twenty seconds without failing, leaving the
        // assertion that follows to report the timeout.
        val end = System.currentTimeMillis() + if (until == null) 5000 else 20000
        // When until is null, invoke yields null, which is not true, so only the clock ends the
        // loop.
        while (System.currentTimeMillis() < end && until?.invoke() != true) {
            // idleFor advances the paused looper's clock by 50 ms and runs what falls due. The
            // real sleep gives the server's threads time to answer in real time. With idling
            // taking no time, a five-second settle is at most 100 such rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Both casts throw ClassCastException if the application or its component is of another type.
     */
    private fun MainActivity.component() = (application as BaseApplication).generatedComponent() as AppComponentImpl

    /**
     * first() takes the flow's first emission, so this reads the stored id at the moment of the
     * call.
     */
    private fun MainActivity.defaultSchoolId() =
        runBlocking { component().defaultSchoolIdUseCase().observeDefaultSchoolId().first() }

    @Test
    fun startsOnTheHomeFeedOfTheServersSchools() {
        val activity = start()
        // The !! fails the test if the layout has no feed list. The settle after it waits for at
        // least one item before the count is checked.
        val feed = activity.findViewById<RecyclerView>(R.id.home_feed_list)!!
        settle { (feed.adapter?.itemCount ?: 0) > 0 }

        assertEquals(R.id.homeFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertTrue(activity.mainViewModel.uiState.value.loaded)
        // the saved default (none yet) is not among the organization's schools: the last one, by name as the
        // sections' builder stores them, becomes it
        assertEquals(4596L, activity.defaultSchoolId())
        // the seeded home feed of that school's home section
        assertEquals(3, feed.adapter?.itemCount)
    }

    @Test
    fun backOnTheStartDestinationFinishes() {
        val activity = start()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun notificationOfAnotherSchoolMakesItCurrentWithItsNotificationsSection() {
        // The school id travels as a String extra while the assertions compare ids as Long.
        val intent = Intent(Intent.ACTION_MAIN).putExtra("secondary_organization_id", "4612")
        val activity = start(intent)
        val schools = activity.mainViewModel.currentSectionsState
        // Waits until the current section becomes the expected one, giving up after twenty
        // seconds.
        settle { schools.current.value?.id == 9207L }

        // the middle school and its notifications section are current; the default school stays, and the
        // notification's school is acted on once
        assertEquals(4612L, schools.currentSchoolId.value)
        assertEquals(9207L, schools.current.value?.id)
        assertEquals(4596L, activity.defaultSchoolId())
        assertEquals(0L, activity.mainViewModel.pendingTimestamp)
        assertFalse(activity.mainViewModel.uiState.value.roomsVisible)
    }

    @Test
    fun notificationOfASchoolTheOrganizationNoLongerHasKeepsTheDefaultSchool() {
        val intent = Intent(Intent.ACTION_MAIN).putExtra("secondary_organization_id", "4700")
        val activity = start(intent)
        // Ends as soon as pendingTimestamp is 0. If the wait times out, the first assertion
        // reports it.
        settle { activity.mainViewModel.pendingTimestamp == 0L }

        assertEquals(0L, activity.mainViewModel.pendingTimestamp)
        assertEquals(4596L, activity.mainViewModel.currentSectionsState.currentSchoolId.value)
        assertEquals(9001L, activity.mainViewModel.currentSectionsState.current.value?.id)
    }

    @Test
    fun notificationOfAnUnknownTypeOpensNothing() {
        // No settle beyond start's five seconds: by then neither the rooms view nor another
        // destination may have opened.
        val intent = Intent(Intent.ACTION_MAIN).putExtra("content_type", "newsletter").putExtra("content", "{}")
        val activity = start(intent)

        assertFalse(activity.mainViewModel.uiState.value.roomsVisible)
        assertEquals(R.id.homeFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun notificationOfAKnownTypeWithoutContentOpensNothing() {
        // a push that names its type but carries no content: the messaging service passes the absent content on
        val intent = Intent(Intent.ACTION_MAIN).putExtra("content_type", "announcement").putExtra("content", null as String?)
        val activity = start(intent)

        assertFalse(activity.mainViewModel.uiState.value.roomsVisible)
        assertEquals(R.id.homeFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun sectionsFollowTheClassFeaturesAndFlags() {
        val navigator = start().mainViewModel.classesRepository

        navigator.selectSection(HomeDestination.MESSAGES)
        assertEquals(HomeDestination.MESSAGES, navigator.selectedSection.value?.destination)
        assertEquals(HomeDestination.MESSAGES, navigator.selectedSectionType)

        // behavior needs its flag and the class feature: not offered, so the sign-in section is published
        navigator.selectSection(HomeDestination.BEHAVIOR)
        assertEquals(HomeDestination.LOGIN, navigator.selectedSection.value?.destination)
        assertEquals(HomeDestination.MESSAGES, navigator.selectedSectionType)

        val login = navigator.selectedSection.value
        // reset publishes a LOGIN value that does not equal the earlier one and clears the type to
        // null.
        navigator.reset()
        assertEquals(HomeDestination.LOGIN, navigator.selectedSection.value?.destination)
        assertNotEquals(login, navigator.selectedSection.value)
        assertEquals(null, navigator.selectedSectionType)
    }

    @Test
    fun switchingRoomsOffGoesBackHome() {
        val activity = start()
        // Starting from true, the final check shows that the menu was turned off after
        // setRoomsView(false).
        activity.mainViewModel.roomsMenuVisible.value = true
        activity.mainViewModel.setRoomsView(false)
        settle()

        assertEquals(R.id.homeFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertEquals(false, activity.mainViewModel.roomsMenuVisible.value)
    }

    companion object {
        /**
         * Shared by every test in the class. The key store is installed before the server starts,
         * and both happen before any test builds an activity.
         */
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
