/*
 * Checks the report-message form against the stub server's stored copy of the message. The test
 * signs in through the login form, navigates straight to the report destination with a MessageUI
 * argument, and reads the server's record after each submit attempt. message() rereads that record
 * on every call, so polling with settle sees the flags as soon as they are stored. tap() sends
 * real touch events, which is what lets the test tell a disabled submit button from an enabled
 * one.
 */
package com.branelor.chat.ui

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import app.classes.api.ClassesStateManager
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.models.MessageUI
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** Reporting a message of thread ct-601, reached as the thread's message options reach it (the thread screen is not written yet). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReportMessageFragmentTest {

    private lateinit var activity: MainActivity

    /**
     * Polls until the condition holds or 20 s pass, stepping the looper 50 ms and sleeping 50 ms
     * real time each round; a timeout is left to the following assertion.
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

    /**
     * Fetched again on every call from the server store, so each check sees the latest write; the
     * !! fails if the store has no cm-6012.
     */
    private fun message(): JsonObject = server.store.find("chat_messages", "id", "cm-6012")!!

    /** A finger's tap: unlike performClick, it does nothing on a disabled view. */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        // Both events share the same down time, and the up event comes 10 ms later; (1,1) is a
        // point inside the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    @Test
    fun aReportWithAReasonAndTextIsStoredOnTheMessageAndNoneIsSentWithoutAReason() {
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
        // The message travels as the "item" argument, in place of a selection made on a thread
        // screen.
        activity.navController.navigate(R.id.reportMessageFragment,
            bundleOf("item" to MessageUI(id = "cm-6012", chatThreadId = "ct-601", content = "Maya did great on the quiz today.")))
        // Waits until the report form's submit view has been inflated.
        settle { activity.findViewById<View>(R.id.form_view_15) != null }
        val submit = activity.findViewById<View>(R.id.form_view_15)!!

        // no reason chosen: the button is off and a tap sends nothing
        activity.findViewById<EditText>(R.id.form_view_13)!!.setText("Unkind words about another student.")
        tap(submit)
        // A fixed one-second wait, because a refused tap changes nothing to poll for; it gives any
        // request that was sent by mistake time to reach the store.
        val end = System.currentTimeMillis() + 1000
        settle { System.currentTimeMillis() > end }
        assertFalse(submit.isEnabled)
        // No flags key on the stored message means no report was stored.
        assertNull(message().get("flags"))

        // Selecting this radio button is what the later assertions expect to yield
        // REASON_TYPE_BULLYING and enable submit.
        activity.findViewById<View>(R.id.radioButton)!!.performClick()
        tap(submit)
        settle { message().has("flags") }
        // single() also checks that exactly one flag was stored by the tap.
        val flag = message().getAsJsonArray("flags").single().asJsonObject
        assertEquals("REASON_TYPE_BULLYING", flag.get("reason_type").asString)
        // the first commit's report (FlagMessageLambda) carries the reason in its text too; the typed text is not sent
        assertEquals("REASON_TYPE_BULLYING", flag.get("text").asString)
        // The flag is stored under user id 101.
        assertEquals("101", flag.get("user_id").asString)
        // Besides the flag entry, the message itself is marked as flagged.
        assertEquals(true, message().get("is_flagged").asBoolean)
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
