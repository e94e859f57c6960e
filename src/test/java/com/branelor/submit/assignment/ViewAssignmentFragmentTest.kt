/*
 * Checks the assignment view screen, the submission history it opens, and the classroom preview
 * reached from a classwork row, all under Robolectric against a stub server. Each test signs in
 * through the real login form, then reaches its screen by tapping a classwork row or following a
 * deep link. settle drives every wait by polling while advancing the main looper. Assertions read
 * the displayed text straight from the activity's views.
 */
package com.branelor.submit.assignment

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.branelor.app.R
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** An assignment's view screen (from a classwork row and the stream's view link) and the Google Classroom preview. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ViewAssignmentFragmentTest {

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

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager

    /**
     * Null until the view fragment has created its view, so waits use safe calls.
     */
    private fun screen() = host().fragments.filterIsInstance<ViewAssignmentFragment>().firstOrNull { it.view != null }

    /**
     * Null when the view is absent, so an assertion can tell a missing view from an empty one.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    private fun signIn() {
        // WorkManager keeps one instance per process, made for the first test's application: this
        // test's application gets its own, as a new process would.
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        // The process-wide WorkManager is replaced with one made for this test's application.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("jordan.lee@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("cedar-path-19")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
        // the chat's configuration (its service's address), which the screen's chat calls need
        val prefs = ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl)
            .sharedPreferences.get() as app.prefs.SharedPreferencesManager
        // The injected preferences manager must also see the chat address before the test goes on.
        settle { !prefs.getString("chat_url", null).isNullOrEmpty() }
    }

    /** Taps the button of the classwork row [title] (Algebra I's classwork) in tab [tab]. */
    private fun tapClassworkRow(title: String, tab: Int) {
        // The tab layout appears only after the classwork section is selected, so the test waits
        // for it before choosing the tab by index.
        classes().selectSection(HomeDestination.CLASSWORK)
        settle { activity.findViewById<TabLayout>(R.id.tab_layout_id) != null }
        activity.findViewById<TabLayout>(R.id.tab_layout_id)!!.getTabAt(tab)!!.select()
        // Only rows currently laid out are searched, matched by exact title; a child without
        // tv_title would throw on the !!.
        val row = {
            activity.findViewById<RecyclerView>(R.id.classwork_items_recycler_view)?.let { l ->
                (0 until l.childCount).map { l.getChildAt(it) }
                    .firstOrNull { it.findViewById<TextView>(R.id.tv_title)!!.text.toString() == title }
            }
        }
        settle { row() != null }
        // The row's add-score-line button is what opens the next screen; in these tests that is
        // the view screen or the preview.
        row()!!.findViewById<View>(R.id.btn_add_score_line)!!.performClick()
    }

    @Test
    fun aGradedAssignmentFromClassworkShowsItsGradeAndOpensItsHistory() {
        signIn()
        // Tab index 3 is the tab that lists this graded row.
        tapClassworkRow("Chapter 3 quiz corrections", 3)
        // A non-empty grade shows that the submission has loaded, not just the assignment.
        settle { screen()?.binding?.tvGrade?.text?.isNotEmpty() == true }
        assertEquals(R.id.viewAssignmentFragment, activity.navController.currentDestination?.id)
        assertEquals("Chapter 3 quiz corrections", text(R.id.tv_title))
        assertEquals("Priya Patel", text(R.id.tv_teacher_name))
        // The grade is shown as the score over the points: 18/20.
        assertEquals("18/20", text(R.id.tv_grade))

        // the history: the submission's entries, the grade posted last, its late badge from the raw due time
        screen()!!.binding.tvSendViewMessage.performClick()
        val history = { activity.findViewById<RecyclerView>(R.id.recycler_view) }
        settle { history()?.childCount == 3 }
        assertEquals(R.id.submissionHistoryFragment, activity.navController.currentDestination?.id)
        assertEquals("18/20", history()!!.getChildAt(2).findViewById<TextView>(R.id.grade_text)!!.text.toString())
        // Row 0's late badge is hidden.
        assertEquals(View.GONE, history()!!.getChildAt(0).findViewById<View>(R.id.late_badge)!!.visibility)
    }

    @Test
    fun theStreamsViewLinkOpensThatAssignmentWithoutAGrade() {
        signIn()
        // the link the stream follows for reviewed or past-due work: the slope practice set, missing
        activity.navController.navigate(Uri.parse("school-app://rooms/assignment/view?assignmentId=a-7103"))
        settle { screen()?.binding?.tvTitle?.text?.isNotEmpty() == true }
        assertEquals(R.id.viewAssignmentFragment, activity.navController.currentDestination?.id)
        assertEquals("Slope practice set", text(R.id.tv_title))
        // The grade view exists but is blank, so the value is an empty string rather than null.
        assertEquals("", text(R.id.tv_grade))
    }

    @Test
    fun theClassroomRowsPreviewOpensWithItsTitleAndDueLine() {
        signIn()
        tapClassworkRow("Graphing lab", 1)
        // Tapping this row leads to the preview destination instead of the view screen.
        settle { activity.navController.currentDestination?.id == R.id.previewGoogleClassroomFragment }
        assertEquals(R.id.previewGoogleClassroomFragment, activity.navController.currentDestination?.id)
        settle { activity.findViewById<View>(R.id.top_app_bar) != null }
        val toolbar = activity.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.top_app_bar)!!
        assertEquals("Graphing lab", toolbar.title.toString())
        assertEquals("Complete the graphing lab in Google Classroom.", text(R.id.tv_instructions))
        // Only the prefix is checked; the rest of the line is the formatted due time.
        assertEquals(true, text(R.id.tv_due_date)!!.startsWith("Due "))
    }

    /**
     * One stub server serves every test in the class; DeviceKeyStore.install runs before it
     * starts.
     */
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            DeviceKeyStore.install()
            server = StubServer().start().install()
        }

        /**
         * Closes the shared server after the last test of the class.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
