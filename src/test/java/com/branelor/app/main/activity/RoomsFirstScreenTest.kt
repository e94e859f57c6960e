/*
 * Checks that the rooms_first_screen setting in the stub server's config makes a later start open
 * the rooms view once a user has signed in. The setting is written into the store before the first
 * start and removed in finally, so it does not outlast the test. A first, signed-out start shows a
 * failure toast. The test then signs in through the login form and waits for the sign-in's last
 * saved state. It then builds a second activity in the same application, which reads what the
 * first left behind.
 */
package com.branelor.app.main.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.classes.api.ClassesStateManager
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.branelor.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The start's subscriptions (MainViewModel.initialize, roomsStateUpdater): the config's rooms_first_screen. */
@RunWith(RobolectricTestRunner::class)
class RoomsFirstScreenTest {

    /**
     * No settle here: each caller waits on its own condition.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        // Gives up silently after twenty seconds, leaving the next assertion to report it.
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun theConfigsRoomsFirstScreenOpensTheRoomsViewAtAStartWithTheUserSignedIn() {
        // The lambda mutates the config row's settings object that the server store hands it.
        server.store.update("subscriptions", "product", "config") { it.getAsJsonObject("settings").addProperty("rooms_first_screen", true) }
        try {
            // signed out, the district's subscriptions are refused: the start says so and stays on the school side
            val first = start()
            settle { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(first.getString(R.string.failed_login_initialization), ShadowToast.getTextOfLatestToast())
            assertFalse(first.mainViewModel.uiState.value.isReady)

            first.mainViewModel.setRoomsView(true)
            settle { first.findViewById<EditText>(R.id.username) != null }
            first.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
            first.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
            first.findViewById<View>(R.id.loginButton)!!.performClick()
            val classes = (first.application as BaseApplication).generatedComponent() as AppComponentImpl
            // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
            settle { (classes.classesStateManager.get() as ClassesStateManager).classState.value.data.id.isNotEmpty() && !first.getSharedPreferences(first.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }

            // the next start reads them: the rooms view opens on its own
            val next = start()
            settle { next.mainViewModel.uiState.value.roomsVisible }
            assertTrue(next.mainViewModel.uiState.value.roomsVisible)
            assertTrue(next.mainViewModel.uiState.value.hasSection)
        } finally {
            // Runs even when an assertion fails, so the config goes back to having no
            // rooms_first_screen.
            server.store.update("subscriptions", "product", "config") { it.getAsJsonObject("settings").remove("rooms_first_screen") }
        }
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
