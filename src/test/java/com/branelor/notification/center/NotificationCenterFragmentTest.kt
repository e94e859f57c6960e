/*
 * Robolectric tests of the notification center. Two of them sign a guardian in through the login
 * form, then inspect the tab titles and the paged Messages and Alerts lists; the third shows the
 * error dialog straight from Mapper. The helpers find NotificationCenterFragment inside the nav
 * host's child fragment manager, and each tab's list inside the center's own child fragments. They
 * return null, or -1 for a count, while a piece is missing, so settle can poll them. Each test
 * first gives WorkManager a fresh delegate for the current application and only then builds
 * MainActivity. The stub server is started once and shared by the class.
 */
package com.branelor.notification.center

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.di.AppComponentImpl
import bindings.ItemsNotificationCenterAnnouncementsBinding
import app.prefs.SharedPreferencesManager
import app.schools.mapping.Mapper
import com.branelor.app.R
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
import com.branelor.notification.center.ui.NotificationCenterErrorDialog
import com.branelor.notification.center.ui.NotificationCenterFragment
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import com.branelor.notification.center.ui.models.AnnouncementItemUI
import com.branelor.notification.center.ui.models.MessageUI
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The notification center: a guardian's sign-in opens it on her wards' messages and alerts, from the server. */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterFragmentTest {

    /**
     * Set by each test when it builds the activity; every helper reads it.
     */
    private lateinit var activity: MainActivity

    /**
     * Unlike the forms test there is no unconditional form: each wait stops when its condition
     * holds, or after 20 seconds.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * The !! assumes the nav host always exists; firstOrNull yields null until the center has been
     * added.
     */
    private fun center() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<NotificationCenterFragment>().firstOrNull()
    /**
     * Titles carry the unread counts, for example "Messages (1)", so the tests can compare counts
     * through plain strings.
     */
    private fun titles() = center()?.binding?.tabs?.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }
    /**
     * The reified type picks the tab's fragment; the cast to Fragment is needed because F has no
     * bound, and any missing step gives a null list.
     */
    private inline fun <reified F> list() = center()?.childFragmentManager?.fragments?.filterIsInstance<F>()?.firstOrNull()
        .let { (it as? androidx.fragment.app.Fragment)?.view?.findViewById<RecyclerView>(R.id.rv_list) }
    /**
     * -1 tells "no list or no adapter yet" apart from an empty list, so a wait for 0 rows is not
     * met too early.
     */
    private fun count(list: RecyclerView?) = list?.adapter?.itemCount ?: -1
    /**
     * Each loaded item is an announcement or a message; an item of any other type makes the cast
     * throw.
     */
    private fun texts(list: RecyclerView?) = (list!!.adapter as PagingDataAdapter<*, *>).snapshot().items.map {
        (it as? AnnouncementItemUI)?.content ?: (it as MessageUI).content
    }

    /**
     * Checks the server's own record and not the UI, so the test proves the read mark was sent.
     */
    private fun seen(id: String) = server.store.find("stream_posts", "id", id)!!.get("seen_by_current_user").asBoolean

    @Test
    fun aGuardiansCenterListsHerWardsItemsWithUnreadCountsAndAnOpenedAlertIsRead() {
        // WorkManager keeps one instance per process: this test's application gets its own, as a new process would
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        // Done before the activity is built, so the activity and its components use this instance.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        // the guardian chose a language before (no language step)
        ((app.generatedComponent() as AppComponentImpl).sharedPreferences.get() as SharedPreferencesManager)
            .putBoolean("key_language_preference", true)
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        // The login form appears some time after setup, so the fields are awaited before they are
        // filled.
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()

        // her sign-in opens the center: the tabs carry the server's unread counts, Messages lists her wards' threads only
        settle { titles() == listOf("Messages (1)", "Alerts (2)") && count(list<NotificationCenterMessagesFragment>()) == 2 }
        // The center is the destination after sign-in, not merely a fragment found by the helper.
        assertEquals(R.id.notificationCenterFragment, activity.navController.currentDestination?.id)
        assertEquals(listOf("Messages (1)", "Alerts (2)"), titles())
        assertEquals(listOf("Maya did great on the quiz today.", "The art show pieces are due on Friday."),
            texts(list<NotificationCenterMessagesFragment>()))
        // Page 1 is Alerts, the second title.
        center()!!.binding.pager.currentItem = 1
        // Alerts shows 3 rows while its title says 2, so one alert is already read, which the
        // unread switch below confirms.
        settle { count(list<NotificationCenterAnnouncementsFragment>()) == 3 }
        assertEquals(listOf("Welcome back! Bring your graphing calculators.", "Quiz on linear equations this Friday. Review chapter 3.",
            "Lab goggles are required on Tuesday."), texts(list<NotificationCenterAnnouncementsFragment>()))

        // the unread-only switch narrows both lists
        center()!!.binding.switchUnread.isChecked = true
        // Both lists shrink to their title counts: Alerts from 3 to 2 and Messages from 2 to 1.
        settle { count(list<NotificationCenterAnnouncementsFragment>()) == 2 && count(list<NotificationCenterMessagesFragment>()) == 1 }
        assertEquals(2, count(list<NotificationCenterAnnouncementsFragment>()))
        assertEquals(1, count(list<NotificationCenterMessagesFragment>()))

        // opening an alert shows its details and marks it read on the server; closed, the Alerts count drops
        val row = list<NotificationCenterAnnouncementsFragment>()!!.let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.content_view)!!.text.startsWith("Quiz on linear") }
        }
        row.performClick()
        // The server's seen flag, not the UI, confirms the read mark.
        settle { seen("sp-9001") }
        assertTrue(seen("sp-9001"))
        // single also checks that the click opened exactly one detail sheet.
        val sheet = center()!!.childFragmentManager.fragments.filterIsInstance<AnnouncementDetailFragment>().single()
        // Cancelling the dialog closes the sheet, after which the center refreshes its counts from
        // 2 to 1.
        sheet.dialog!!.cancel()
        settle { titles()?.get(1) == "Alerts (1)" }
        assertEquals(listOf("Messages (1)", "Alerts (1)"), titles())
    }

    @Test
    fun anAlertsRowIsMadeByTheModulesDataBindingMapper() {
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        ((app.generatedComponent() as AppComponentImpl).sharedPreferences.get() as SharedPreferencesManager)
            .putBoolean("key_language_preference", true)
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // Only the center is awaited here; the list's contents do not matter to this test.
        settle { center() != null }
        center()!!.binding.pager.currentItem = 1
        // childCount rather than itemCount, because getChildAt below needs a row that is attached,
        // not merely loaded.
        settle { (list<NotificationCenterAnnouncementsFragment>()?.childCount ?: 0) > 0 }

        // the row's binding comes from DataBindingUtil through the notification center's mapper
        val row = list<NotificationCenterAnnouncementsFragment>()!!.getChildAt(0)
        // getBinding returns null for a view not inflated through data binding, and null is not
        // the expected binding type, so the check fails.
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(row) is ItemsNotificationCenterAnnouncementsBinding)
    }

    @Test
    fun theErrorDialogIsAttachedThroughTheActivitysComponentAndShownOnce() {
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        // No sign-in and no language preference: the dialog only needs an activity with a fragment
        // manager.
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

        // its Hilt_ base takes the fragment component on attach; a second call while it shows stacks no copy
        Mapper.showErrorDialog(activity.supportFragmentManager)
        // Runs the pending main-looper work, so the first call's dialog is added before the second
        // call looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        Mapper.showErrorDialog(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<NotificationCenterErrorDialog>()
        // Exactly one dialog after two calls.
        assertEquals(1, dialogs.size)
        assertTrue(dialogs.single().dialog!!.isShowing)
    }

    /**
     * Shared by all three tests; the store is not reset between them.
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
