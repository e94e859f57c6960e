package com.branelor.classwork.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import classworkmodels.ClassworkAssignment
import com.branelor.app.R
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
import androidx.work.impl.WorkManagerImpl
import com.branelor.app.application.BlackHatApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The classwork list (the rooms section CLASSWORK): the class's assignments by tab, each row's grade and button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ClassworkListFragmentTest {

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

    private fun list() = activity.findViewById<RecyclerView>(R.id.classwork_items_recycler_view)

    /** The assignments the list holds, in its order. */
    private fun items(): List<String> = (list()?.adapter as? PagingDataAdapter<*, *>)?.snapshot()?.items
        ?.map { (it as ClassworkAssignment).id }.orEmpty()

    /** The shown row of [title]. */
    private fun row(title: String): View? = list()?.let { l ->
        (0 until l.childCount).map { l.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_title)!!.text.toString() == title }
    }

    private fun tab(index: Int) = activity.findViewById<TabLayout>(R.id.tab_layout_id)!!.getTabAt(index)!!.select()

    /** Signs the student in on the rooms side and opens the classwork of the first class (Algebra I). */
    private fun openClasswork() {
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
        classes().selectSection(HomeDestination.CLASSWORK)
    }

    @Test
    fun theClassworkListsTheClassAssignmentsByTabWithTheirGradesAndButtons() {
        openClasswork()

        // all of Algebra I's assignments, newest first
        val all = listOf("sp-9002", "a-7104", "a-7102", "a-7101", "a-7103")
        val title = { activity.findViewById<TextView>(R.id.title_text)!!.text.toString() }
        settle { items() == all && list()!!.childCount > 0 && title() == "Algebra I" }
        assertEquals(all, items())
        assertEquals("Algebra I", title())

        // the tabs: to do (not turned in), turned in (awaiting review), graded
        tab(1)
        settle { items() == listOf("sp-9002", "a-7104", "a-7103") }
        assertEquals(listOf("sp-9002", "a-7104", "a-7103"), items())
        tab(2)
        settle { items() == listOf("a-7102") }
        assertEquals(listOf("a-7102"), items())
        tab(3)
        settle { items() == listOf("a-7101") && row("Chapter 3 quiz corrections") != null }
        assertEquals(listOf("a-7101"), items())

        // the graded one shows its grade out of its points, and its button views it
        val graded = row("Chapter 3 quiz corrections")!!
        assertEquals("18/20", graded.findViewById<TextView>(R.id.tv_max_points)!!.text.toString())
        assertEquals("View", graded.findViewById<TextView>(R.id.btn_add_score_line)!!.text.toString())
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
