/*
 * Checks the settings screen reached from MainActivity's rooms menu: its texts, the freemium toast
 * on the notifications card, e-mail switches stored on the stub server, and the terms of use web
 * view. openSettings signs in on the rooms side and waits until the SettingsFragment shows its
 * version line. current, shown and find then read the nav host's primary fragment and search its
 * visible TextViews. Server state is changed and read through the shared stub server's store, and
 * a test that changes it restores it in finally, because the server lives for the whole class.
 */
package com.branelor.media.settings.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.notifications.settings.NotificationsSettingsViewModel
import app.classes.api.ClassesStateManager
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** Settings from the rooms menu: the version, an e-mail preference stored on the server, the terms of use. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    /**
     * Set by openSettings, which each test calls first.
     */
    private lateinit var activity: MainActivity

    private fun classes() = ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl)
        .classesStateManager.get() as ClassesStateManager

    /** Signs the guardian in on the rooms side, then the rooms menu's settings item. */
    private fun openSettings() {
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // Switches the main screen to the rooms side, where the sign-in fields are then awaited.
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
        activity.findViewById<View>(R.id.rooms_menu_button)!!.performClick()
        settle { activity.findViewById<View>(R.id.settings_text_view) != null }
        activity.findViewById<View>(R.id.settings_text_view)!!.performClick()
        // Waiting for a visible version text, as well as the fragment, means its views are bound
        // and not just created.
        settle { current() is SettingsFragment && shown("Version 3.36.0") }
    }

    /**
     * Null while the nav host or its primary fragment is missing; each call reads the current
     * destination fresh.
     */
    private fun current() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

    /**
     * False while there is no fragment or no view yet.
     */
    private fun shown(text: String): Boolean = current()?.view?.let { find(it, text) } == true

    /**
     * Walks the tree depth-first: a TextView must be shown and match exactly, and views that are
     * neither TextViews nor groups never match.
     */
    private fun find(view: View, text: String): Boolean = when (view) {
        is TextView -> view.isShown && view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { find(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * Pumps the paused main looper and sleeps 50 ms in turns, for at most 20 seconds, then returns
     * even if the condition never held.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun theRoomsMenusSettingsItemOpensSettingsWithTheVersion() {
        openSettings()
        assertTrue(current() is SettingsFragment)
        assertTrue(shown("Version 3.36.0"))
        // The language row is expected to read English.
        assertTrue(shown("English"))
    }

    @Test
    fun aFreemiumAccountsNotificationsCardOffersTheSubscriptionInPlaceOfTheSettings() {
        // the district's media and rooms subscriptions off: the account is freemium
        val subscriptions = listOf("media", "rooms")
        // Turns off the enabled flag of both subscription products in the store; finally turns
        // them back on so later tests see the server unchanged.
        subscriptions.forEach { product -> server.store.update("subscriptions", "product", product) { it.addProperty("enabled", false) } }
        try {
            openSettings()
            // the settings read the district's subscriptions when they open
            settle { ViewModelProvider(current()!!)[NotificationsSettingsViewModel::class.java].isFreeMiumAccount }
            (current() as SettingsFragment).binding.cardNotifications.performClick()
            // A freemium account gets this toast instead of the notification settings.
            settle { ShadowToast.getTextOfLatestToast() == "Subscribing is not available in this build" }
            assertEquals("Subscribing is not available in this build", ShadowToast.getTextOfLatestToast())
            // The screen stays on settings after the toast.
            assertTrue(current() is SettingsFragment)
        } finally {
            subscriptions.forEach { product -> server.store.update("subscriptions", "product", product) { it.addProperty("enabled", true) } }
        }
    }

    @Test
    fun anEmailSwitchStoresThePreferenceOnTheServer() {
        openSettings()
        // the Notifications card, then the notification settings' e-mail row for messages
        (current() as SettingsFragment).binding.cardNotifications.performClick()
        // A shown cardLanguage means the notification settings view is laid out; its cardPrivacy
        // leads on to the messages notification screen.
        settle { (current() as? NotificationsSettingsFragment)?.binding?.cardLanguage?.isShown == true }
        (current() as NotificationsSettingsFragment).binding.cardPrivacy.performClick()
        settle { current() is MessagesNotificationsFragment }
        val switch = current()!!.requireView().findViewById<CompoundButton>(R.id.email_notifications_switch_h31set)!!
        switch.performClick()
        // The first click must turn the rooms-chat preference on in the store, and the second
        // click must turn it off; each state is awaited because the write is asynchronous.
        settle { stored("rooms-chat") == true }
        assertEquals(true, stored("rooms-chat"))
        switch.performClick()
        settle { stored("rooms-chat") == false }
        assertEquals(false, stored("rooms-chat"))
    }

    @Test
    fun thePrivacyCardShowsTheServersTermsOfUse() {
        openSettings()
        (current() as SettingsFragment).binding.cardPrivacy.performClick()
        settle { lastData() != null }
        // The web view's data is Base64-encoded, so it is decoded before the text check.
        val shownTerms = String(Base64.decode(lastData()!!, Base64.DEFAULT))
        assertTrue(shownTerms, shownTerms.contains("By using this app you agree to use it only for school communication"))
    }

    @Test
    fun readingTheTermsLeavesTheirAcceptanceAsItIs() {
        openSettings()
        // dana accepted the terms (the server has none pending for her)
        settle { termsAccepted() }
        // The acceptance flag must already be set before the terms are opened.
        assertTrue(termsAccepted())
        (current() as SettingsFragment).binding.cardPrivacy.performClick()
        settle { lastData() != null }
        // The terms have loaded before the acceptance is checked again.
        assertTrue(lastData() != null)
        // read from the settings, the terms are still accepted (the sign-in's handler would take the acceptance back)
        assertTrue(termsAccepted())
    }

    /**
     * Defaults to false when the key was never written.
     */
    private fun termsAccepted() = activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE)
        .getBoolean("accept_terms_of_use", false)

    /**
     * Null unless the terms fragment is current and its web view has loaded data.
     */
    private fun lastData(): String? = (current() as? ConsultTermsOfUseFragment)?.binding?.webView?.let { shadowOf(it).lastLoadData?.data }

    /**
     * Null when the store has no row for user 101 and that service, so a missing row never equals
     * either true or false.
     */
    private fun stored(service: String): Boolean? = server.store.all("notification_preferences")
        .firstOrNull { it.get("user_id").asString == "101" && it.get("service").asString == service }
        ?.get("enabled")?.asBoolean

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
