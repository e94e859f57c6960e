/*
 * Checks the ClassesStateManager after a real sign-in through MainActivity against a StubServer:
 * which classes a student or a guardian gets, and the features of the selected class. signIn
 * builds the activity, fills the form and waits until a class is selected and the chat URL is
 * stored. classes() reads the manager through activity, so it can be called only after signIn.
 */
package com.branelor.rooms.classes

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import app.classes.api.ClassesStateManager
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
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

/** The signed-in user's classes: loaded at sign-in, one selected with the features its settings switch on. */
@RunWith(RobolectricTestRunner::class)
class RoomsClassesTest {

    private lateinit var activity: MainActivity

    private fun signIn(username: String, password: String) {
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText(username)
        activity.findViewById<EditText>(R.id.password)!!.setText(password)
        activity.findViewById<android.view.View>(R.id.loginButton)!!.performClick()
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
    }

    /**
     * 50 ms of looper time and 50 ms of sleep per round, up to 20 s, returning silently on
     * timeout.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun classes() =
        ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl).classesStateManager.get() as ClassesStateManager

    @Test
    fun aStudentsClassesLoadAndTheSelectedClassHasItsSettings() {
        signIn("jordan.lee@northfield.example", "cedar-path-19")

        // only the student's classes, by name; the first is selected with its settings
        assertEquals(listOf("Algebra I", "Art Studio"), classes().classes.value.map { it.name })
        // Read once, so both checks use the same snapshot of the state.
        val selected = classes().classState.value.data
        assertEquals("c-701", selected.id)
        assertEquals(true, selected.features.classwork)

        // another class: its own settings give its features
        runBlocking { classes().selectClass("c-702") }
        // No settle follows selectClass, so these checks rely on the state being updated when
        // runBlocking returns.
        assertEquals("c-702", classes().classState.value.data.id)
        // Classwork is off but behavior on for c-702, so the features come from the new class, not
        // from the previous one.
        assertEquals(false, classes().classState.value.data.features.classwork)
        assertEquals(true, classes().classState.value.data.features.behavior)
    }

    @Test
    fun aGuardiansClassesAreThoseOfTheCurrentWard() {
        signIn("dana.reyes@northfield.example", "maple-leaf-42")

        assertEquals(listOf("Algebra I", "Biology"), classes().classes.value.map { it.name })
        // The other ward's classes sit in wardClassesCache under that ward's id, not in classes;
        // the !! fails the test if the entry is missing.
        assertEquals(listOf("Art Studio"), classes().wardClassesCache["w-502"]!!.map { it.name })
        assertEquals("c-701", classes().classState.value.data.id)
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
