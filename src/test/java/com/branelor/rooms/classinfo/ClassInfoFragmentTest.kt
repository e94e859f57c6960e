package com.branelor.rooms.classinfo

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** The class info (the rooms section CLASS_INFO): the selected class's name (a web view) and its teachers from the server. */
@RunWith(RobolectricTestRunner::class)
class ClassInfoFragmentTest {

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

    private fun teachers(): List<String> = activity.findViewById<RecyclerView>(R.id.attach_list)?.let { list ->
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }.orEmpty()

    /** The visibility of the feedback shown when neither the class info nor the teachers load. */
    private fun feedback() = (activity.findViewById<View>(R.id.feedbackImage)!!.parent as View).visibility

    /** The page the web view shows last (ArticleWebBinding sends it base64-encoded), while it shows. */
    private fun page(): String {
        val web = (activity.findViewById<View>(R.id.attach_list)?.parent as ViewGroup?)?.getChildAt(1) as WebView? ?: return ""
        if (web.visibility != View.VISIBLE) return ""
        val data = shadowOf(web).lastLoadData?.data ?: return ""
        return String(Base64.decode(data, Base64.DEFAULT), Charsets.UTF_8)
    }

    @Test
    fun theSelectedClassInfoListsItsTeachersInOrder() {
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("jordan.lee@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("cedar-path-19")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }

        // the section opens the screen: the student's first class, Algebra I, and its two teachers
        classes().selectSection(HomeDestination.CLASS_INFO)
        settle { teachers().size == 2 && page().contains("Algebra I") }
        assertTrue(page(), page().contains("<body> Algebra I </body>"))
        assertEquals(listOf("Priya Patel", "Daniel Okafor"), teachers())

        // another class selected: its own teachers
        runBlocking { classes().selectClass("c-702") }
        settle { teachers() == listOf("Elena Rossi") && page().contains("Art Studio") }
        assertTrue(page(), page().contains("<body> Art Studio </body>"))
        assertEquals(listOf("Elena Rossi"), teachers())
        assertEquals(View.GONE, feedback())

        // neither the class info nor the teachers load (the student left Algebra I): the feedback
        // shows, and the name and teachers shown stay as they were
        server.store.update("classes", "id", "c-701") { c -> c.getAsJsonArray("member_ids").remove(com.google.gson.JsonPrimitive("103")) }
        runBlocking { classes().selectClass("c-701") }
        settle { feedback() == View.VISIBLE }
        assertEquals(View.VISIBLE, feedback())
        assertEquals(listOf("Elena Rossi"), teachers())
        assertTrue(page(), page().contains("<body> Art Studio </body>"))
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
