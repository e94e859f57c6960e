package com.branelor.submit.assignment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.assignment.ViewSubmissionHistory
import app.classes.api.ClassesStateManager
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.work.impl.WorkManagerImpl
import com.branelor.app.application.BlackHatApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** A submission's history (ViewSubmissionHistory's destination): its entries, oldest first, the grade posted with its feedback. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SubmissionHistoryFragmentTest {

    private lateinit var activity: MainActivity

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun classes() =
        ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl).classesStateManager.get() as ClassesStateManager

    private fun list() = activity.findViewById<RecyclerView>(R.id.recycler_view)

    private fun rowText(position: Int, id: Int) =
        list()!!.getChildAt(position).findViewById<TextView>(id)!!.text.toString()

    private fun signIn() {
        // WorkManager keeps one instance per process, made for the first test's application: this
        // test's application gets its own, as a new process would.
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("jordan.lee@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("cedar-path-19")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
        // the sign-in lands on the class stream
        settle { activity.findViewById<View>(R.id.rv_streams_list) != null }
    }

    @Test
    fun theGradedSubmissionsHistoryListsItsEntriesAndTheGradeWithItsFeedback() {
        signIn()
        // Jordan's graded quiz corrections (s-8002 on a-7101), as the view screen hands them on
        val submission = SubmissionUI(id = "s-8002", assignmentId = "a-7101", studentId = "103", grade = "18",
            turnedIn = true, turnedInAt = "2026-12-04T20:15:00.000000Z", userId = "103", postId = "a-7101")
        Navigation.findNavController(activity, 2131362640)
            .navigate(ViewSubmissionHistory(submission, "2026-12-04T23:59:00.000000Z", "20"))

        settle { list()?.childCount == 3 }
        assertEquals(3, list()!!.childCount)
        assertEquals("Turned in", rowText(0, R.id.status_text))
        assertEquals("Edited", rowText(1, R.id.status_text))
        // the grade posted: its status, the grade out of the points, the author and the feedback
        assertEquals("Grade posted", rowText(2, R.id.status_text))
        assertEquals("18/20", rowText(2, R.id.grade_text))
        assertEquals("Priya Patel", rowText(2, R.id.info_view))
        assertEquals("Good corrections; check the sign in problem 4.", rowText(2, R.id.description_view))
        // turned in before it was due: no late badge
        assertEquals(View.GONE, list()!!.getChildAt(2).findViewById<View>(R.id.late_badge)!!.visibility)
    }

    @Test
    fun aSubmissionTurnedInWithATimeWithoutFractionShowsItsHistoryWithoutALateBadge() {
        signIn()
        // Jordan's poster (s-8003 on a-7102), its turn-in time as the server writes it after a turn-in: no fraction
        val submission = SubmissionUI(id = "s-8003", assignmentId = "a-7102", studentId = "103",
            turnedIn = true, turnedInAt = "2026-12-12T18:40:00Z", userId = "103", postId = "a-7102")
        Navigation.findNavController(activity, 2131362640)
            .navigate(ViewSubmissionHistory(submission, "2026-12-22T23:59:00.000000Z", "50"))

        settle { list()?.childCount == 1 }
        assertEquals(1, list()!!.childCount)
        assertEquals("Turned in", rowText(0, R.id.status_text))
        // turned in ten days before it was due: no late badge
        assertEquals(View.GONE, list()!!.getChildAt(0).findViewById<View>(R.id.late_badge)!!.visibility)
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
