/*
 * Signs a guardian in through MainActivity's rooms login against a shared stub server, then opens
 * the notification settings. The tests check group subscriptions, the summary shown when
 * notifications are off, the time zone list, and the permission dialogs. openSettings drives the
 * whole path: the login fields, the wait for classes and the chat URL, the rooms menu, Settings,
 * and its Notifications card. It leaves the activity and its controller in fields for the tests.
 * Results are read from the UI and from the stub server's store tables, such as
 * notification_subscriptions, notification_devices and profiles.
 */
package com.branelor.media.settings.ui

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.provider.Settings
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.classes.api.ClassesStateManager
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.PermissionDialog
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The push notification settings: the schools' notification groups the device subscribes to, and the time zone. */
@RunWith(RobolectricTestRunner::class)
class NotificationsSettingsFragmentTest {

    /**
     * Kept so that a test can recreate the activity; it is set only by openSettings, which must
     * therefore run first.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * The rationale test replaces this with the recreated activity; helpers read the field on
     * every call, so they follow the new instance.
     */
    private lateinit var activity: MainActivity

    /**
     * There is no default condition here. On timeout it returns silently, and the assertion that
     * follows reports the failure.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * openSettings treats a non-empty class id in this state as one sign that sign-in has
     * progressed far enough.
     */
    private fun classes() = ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl)
        .classesStateManager.get() as ClassesStateManager

    /** Signs the guardian in and opens the notification settings. */
    private fun openSettings() {
        // setup() takes the activity through create, start and resume before any view is looked
        // up.
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        activity = controller.get()
        // Switches the main screen to the rooms side, after which the sign-in fields are awaited.
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // signed in once the user's classes are loaded (the menu button is there from the start)
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
        // the rooms menu's Settings, then its Notifications card
        activity.findViewById<View>(R.id.rooms_menu_button)!!.performClick()
        // The menu opens asynchronously, so its Settings entry is awaited before the click.
        settle { activity.findViewById<View>(R.id.settings_text_view) != null }
        activity.findViewById<View>(R.id.settings_text_view)!!.performClick()
        // A lambda that re-reads the nav host's primary fragment, which stays null or stale until
        // navigation finishes.
        val settings = { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as? SettingsFragment }
        settle { settings()?.view != null }
        settings()!!.binding.cardNotifications.performClick()
        // Tests start only once the summary row has text, since that text is the first thing they
        // assert.
        settle { activity.findViewById<TextView>(R.id.summary)?.text?.isNotEmpty() == true }
    }

    /**
     * Reads only laid-out rows and assumes each is a TextView; any other row type makes the cast
     * throw.
     */
    private fun rows(list: RecyclerView): List<String> = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    /**
     * Group ids of every subscription row in the server's store, collected as a set so duplicates
     * collapse.
     */
    private fun subscribed() = server.store.all("notification_subscriptions").map { it.get("group_id").asLong }.toSet()

    /**
     * The newest selection sheet among the nav host's children, or null once it has been
     * dismissed.
     */
    private fun sheet() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<SelectionBottomSheetDialog<*>>().lastOrNull()

    /** Opens the groups sheet and taps the row showing [name]. */
    private fun tapGroup(name: String) {
        // Each call opens the sheet anew from the summary row.
        activity.findViewById<TextView>(R.id.summary)!!.performClick()
        settle { (sheet()?.view?.findViewById<RecyclerView>(R.id.selection_items)?.childCount ?: 0) > 0 }
        // findViewsWithText matches the name anywhere inside a row, and first takes the earliest
        // matching row.
        val list = sheet()!!.requireView().findViewById<RecyclerView>(R.id.selection_items)!!
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> ArrayList<View>().also { row.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
            .performClick()
    }

    @Test
    fun choosingGroupsSubscribesTheDeviceAndClearingOneUnsubscribesIt() {
        openSettings()
        // Nothing is subscribed yet, so the summary counts zero groups.
        assertEquals("0 groups chosen", activity.findViewById<TextView>(R.id.summary)!!.text.toString())

        tapGroup("High school athletics")
        // One tap both subscribes and closes the sheet, so the test waits for both together.
        settle { subscribed() == setOf(731L) && sheet() == null }
        assertEquals(setOf(731L), subscribed())
        // the device registered once, and its subscription names the group's segment
        assertEquals(1, server.store.all("notification_devices").size)
        assertEquals("High school athletics", server.store.all("notification_subscriptions").single().get("segment_name").asString)
        // Singular wording for one group.
        settle { activity.findViewById<TextView>(R.id.summary)!!.text.toString() == "1 group chosen" }
        assertEquals("1 group chosen", activity.findViewById<TextView>(R.id.summary)!!.text.toString())

        // Tapping the same group again unsubscribes it, which empties the table.
        tapGroup("High school athletics")
        settle { subscribed().isEmpty() }
        assertEquals(emptySet<Long>(), subscribed())
    }

    @Test
    fun withTheDevicesNotificationsOffTheGroupsRowSaysSo() {
        // With notifications disabled, the summary shows an off message instead of a group count.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        openSettings()
        assertEquals("Notifications are off", activity.findViewById<TextView>(R.id.summary)!!.text.toString())
    }

    @Test
    fun aPickedTimeZoneIsSavedToTheUserAndAnUnknownOneFindsNothing() {
        openSettings()
        activity.findViewById<TextView>(R.id.tvTimeZone)!!.performClick()
        // The time zone list opens on its own screen; its rows are awaited before searching.
        settle { (activity.findViewById<RecyclerView>(R.id.schoolList)?.childCount ?: 0) > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.schoolList)!!
        val search = activity.findViewById<EditText>(R.id.searchBar)!!

        // An unknown name filters the list down to no rows at all.
        search.setText("Atlantis")
        settle { list.childCount == 0 }
        assertEquals(emptyList<String>(), rows(list))

        // The lower-case query matches exactly one zone.
        search.setText("pacific")
        settle { rows(list) == listOf("Pacific Time (US & Canada)") }
        list.getChildAt(0).performClick()
        // The test waits for the checked state so the selection is in place before saving.
        settle { (list.getChildAt(0) as Checkable).isChecked }
        assertTrue((list.getChildAt(0) as Checkable).isChecked)
        activity.findViewById<View>(R.id.saveButton)!!.performClick()
        // the app keeps the saved time zone once the server's answer comes (before leaving the list: that cancels the save)
        settle { activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE).getString("time_zone", null) != null }
        // The profile of user 101 in the store now holds the picked name.
        assertEquals("Pacific Time (US & Canada)", server.store.find("profiles", "user_id", "101")!!.get("time_zone").asString)

        // back on the settings, the time zone row shows it
        activity.onBackPressedDispatcher.onBackPressed()
        // The settings row picks up the saved zone only after returning, so its text is awaited.
        settle { activity.findViewById<TextView>(R.id.tvTimeZone)?.text?.toString() == "Pacific Time (US & Canada)" }
        assertEquals("Pacific Time (US & Canada)", activity.findViewById<TextView>(R.id.tvTimeZone)!!.text.toString())

        // the list opened again shows the user's time zone checked
        activity.findViewById<TextView>(R.id.tvTimeZone)!!.performClick()
        settle { (activity.findViewById<RecyclerView>(R.id.schoolList)?.childCount ?: 0) > 0 }
        // Filtering again brings the saved zone to the first row, which must come up already
        // checked.
        activity.findViewById<EditText>(R.id.searchBar)!!.setText("pacific")
        val again = activity.findViewById<RecyclerView>(R.id.schoolList)!!
        settle { rows(again) == listOf("Pacific Time (US & Canada)") && (again.getChildAt(0) as Checkable).isChecked }
        assertTrue((again.getChildAt(0) as Checkable).isChecked)
    }

    /** The permission-denied dialog the push settings show, if one is open. */
    private fun deniedDialog() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<PermissionDialog>().lastOrNull()

    @Test
    fun aRefusedPermissionOffersTheDevicesNotificationSettings() {
        // With notifications off, the enable button asks for the POST_NOTIFICATIONS permission.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        openSettings()
        activity.findViewById<View>(R.id.enableButton)!!.performClick()
        // The request is answered by hand with a denial, and the denied-permission dialog follows.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settle { deniedDialog()?.view != null }
        val dialog = deniedDialog()!!.requireView()
        assertEquals("Notifications are turned off", dialog.findViewById<TextView>(R.id.title)!!.text.toString())
        // its settings button opens the app's notification settings
        dialog.findViewById<View>(R.id.cancel_button)!!.performClick()
        // The dialog's cancel_button starts the app's notification settings screen.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun whereARationaleIsDueTheDialogShowsInPlaceOfTheRequest() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        openSettings()
        // With a rationale due, the dialog appears at once and no permission request is made, as
        // the null check below confirms.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        activity.findViewById<View>(R.id.enableButton)!!.performClick()
        settle { deniedDialog()?.view != null }
        assertEquals("Notifications are turned off", deniedDialog()!!.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
        assertNull(shadowOf(activity).lastRequestedPermission)

        // the system recreates the activity (a rotation) with the dialog open: it closes instead of showing without its texts
        activity = controller.recreate().get()
        // After recreate, the dialog fragment is closed rather than restored.
        settle { deniedDialog() == null }
        assertNull(deniedDialog())
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // One server serves every test in the class; the device key store is installed before
            // the server starts.
            DeviceKeyStore.install()
            server = StubServer().start().install()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
