/*
 * Robolectric tests of the behavior section for class c-702, reached two ways. The guardian goes
 * through the rooms menu's ward and feature lists; the student's test calls ClassesStateManager
 * directly. signIn logs in and waits until a class is selected and the chat_url preference is
 * stored. The helpers find BehaviorFragment in the nav host and its tab fragments in its child
 * manager, read the tab titles from the TabLayout, and take row titles from attached children
 * only. The guardian's reply is checked on the server: the class's thread whose participants are
 * exactly 101 and t-803, and its single message.
 */
package com.branelor.pbis.behavior

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.pririlor.flows.FeatureAdapter
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.annotation.Config
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/**
 * The behavior section (BehaviorFragment) of a class with behavior on (Art Studio, c-702): the overview's rewards
 * and the notes from the server, a note's reply sent to its teacher as a chat message, and a student's tabs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BehaviorFragmentTest {

    /**
     * Set by signIn; every helper reads it.
     */
    private lateinit var activity: MainActivity

    /**
     * Polls until the condition holds or 20 seconds pass, running the main looper in 50 ms steps.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Read fresh each time from the application's component, so it can be called from inside
     * settle.
     */
    private fun classes() =
        ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl).classesStateManager.get() as ClassesStateManager

    private fun signIn(user: String, password: String) {
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText(user)
        activity.findViewById<EditText>(R.id.password)!!.setText(password)
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // the chat configuration (chat_url) arrives after the section is opened; the note's reply needs it
        val prefs = ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl)
            .sharedPreferences.get() as app.prefs.SharedPreferencesManager
        // A selected class and a non-empty chat_url are both needed before the tests go on.
        settle { classes().classState.value.data.id.isNotEmpty() && !prefs.getString("chat_url", null).isNullOrEmpty() }
    }

    private fun behavior(): BehaviorFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments
            ?.filterIsInstance<BehaviorFragment>()?.firstOrNull()

    /**
     * The reified Fragment bound lets the tabs' fragments be picked by type from
     * BehaviorFragment's child manager.
     */
    private inline fun <reified F : Fragment> tab(): F? = behavior()?.childFragmentManager?.fragments?.filterIsInstance<F>()?.firstOrNull()

    /**
     * Returns an empty list while the TabLayout is absent, so the comparisons fail cleanly instead
     * of throwing.
     */
    private fun tabs(): List<String> = activity.findViewById<TabLayout>(R.id.tab_pager_layout_view_3)?.let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }.orEmpty()

    /** The titles of the rows of [list] (the icon rows of the overview and the activity log). */
    private fun titles(list: RecyclerView?): List<String> = list?.let {
        (0 until it.childCount).map { i -> it.getChildAt(i).findViewById<TextView>(R.id.subtitle_text)!!.text.toString() }
    }.orEmpty()

    @Test
    fun theGuardianSeesHerWardsRewardsAndRepliesToANoteAsAChatMessageToItsTeacher() {
        signIn("dana.reyes@northfield.example", "maple-leaf-42")
        // Leo (w-502) from the rooms menu: his class, Art Studio, has behavior on, and the menu offers it
        activity.findViewById<View>(R.id.rooms_menu_button)!!.performClick()
        // Lambdas, so each poll looks the view up again: the lists do not exist when they are
        // declared.
        val features = { activity.findViewById<RecyclerView>(R.id.rv_rooms_menu_class_feature_selector) }
        val wards = { activity.findViewById<RecyclerView>(R.id.rv_rooms_menu_wards_selector) }
        // Position 1 in the ward list is Leo, as the comment above says; the wait lasts until that
        // holder is bound.
        settle { wards()?.findViewHolderForAdapterPosition(1) != null }
        wards()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The destinations come from the adapter's current list; with no view or adapter this is
        // an empty list.
        val sections = { (features()?.adapter as FeatureAdapter?)?.currentList.orEmpty().map { it.destination } }
        // The feature list can show BEHAVIOR only after c-702 is the selected class, so both are
        // awaited.
        settle { classes().classState.value.data.id == "c-702" && HomeDestination.BEHAVIOR in sections() }
        val row = sections().indexOf(HomeDestination.BEHAVIOR)
        // indexOf gives -1 when BEHAVIOR is missing, which this assertion catches before the
        // click.
        assertTrue(row >= 0)
        // A holder at that position must be bound before its item view can be clicked.
        settle { features()!!.findViewHolderForAdapterPosition(row) != null }
        features()!!.findViewHolderForAdapterPosition(row)!!.itemView.performClick()

        // the overview: Leo's rewards as the server has them
        settle { titles(tab<StudentOverviewFragment>()?.binding?.listView).size == 2 }
        assertEquals(listOf("Overview", "Notes", "Activity log"), tabs())
        assertEquals(listOf("Gallery Star", "Brush Master"), titles(tab<StudentOverviewFragment>()!!.binding.listView))

        // the notes open collapsed; the second note's arrow expands it with its reply field; the reply goes to Elena Rossi (t-803)
        activity.findViewById<TabLayout>(R.id.tab_pager_layout_view_3)!!.getTabAt(1)!!.select()
        val notes = { tab<StudentNotesFragment>()?.binding?.listView }
        settle { (notes()?.childCount ?: 0) == 2 }
        // The arrow is visible while the note is collapsed; clicking it expands the note and hides
        // the arrow, which the next wait observes.
        assertEquals(View.VISIBLE, notes()!!.getChildAt(1).findViewById<View>(R.id.form_card_view_2)!!.visibility)
        notes()!!.getChildAt(1).findViewById<View>(R.id.form_card_view_2)!!.performClick()
        settle { notes()!!.getChildAt(1).findViewById<View>(R.id.form_card_view_2)!!.visibility != View.VISIBLE }
        val note = notes()!!.getChildAt(1)
        assertEquals("Leo finished his still life ahead of the deadline.", note.findViewById<TextView>(R.id.form_card_view_8)!!.text.toString())
        note.findViewById<EditText>(R.id.form_card_view_11)!!.setText("Thank you, he loved it!")
        note.findViewById<View>(R.id.form_card_view_13)!!.performClick()

        // The participant ids are compared as a set, so order does not matter, but a thread with
        // any extra participant does not match.
        val thread = {
            server.store.where("chat_threads", "class_id", "c-702").firstOrNull { t ->
                t.getAsJsonArray("participants").map { it.asJsonObject.get("user_id").asString }.toSet() == setOf("101", "t-803")
            }
        }
        // Empty until the thread exists, so the wait below covers creating both the thread and the
        // message.
        val sent = { thread()?.let { t -> server.store.where("chat_messages", "chat_thread_id", t.get("id").asString) }.orEmpty() }
        settle { sent().isNotEmpty() }
        // single also checks that exactly one message was sent.
        val content = sent().single().get("content").asString
        // The content has the form: "Behavior note for Leo on " … "\" Leo finished his still life
        // ahead of the deadline. \"" … "\nThank you, he loved it!", with spaces inside the quotes.
        assertTrue(content, content.startsWith("Behavior note for Leo on "))
        assertTrue(content, content.contains("\" Leo finished his still life ahead of the deadline. \""))
        assertTrue(content, content.endsWith("\nThank you, he loved it!"))
    }

    @Test
    fun aStudentHasNoNotesTabAndSeesTheirOwnRewardsAndActivity() {
        signIn("jordan.lee@northfield.example", "cedar-path-19")
        // selectClass suspends, so it runs under runBlocking; selectSection then opens the
        // behavior section without going through the menu.
        runBlocking { classes().selectClass("c-702") }
        classes().selectSection(HomeDestination.BEHAVIOR)

        settle { titles(tab<StudentOverviewFragment>()?.binding?.listView).isNotEmpty() }
        // A student gets two tabs, with no Notes.
        assertEquals(listOf("Overview", "Activity log"), tabs())
        assertEquals(listOf("Color Explorer"), titles(tab<StudentOverviewFragment>()!!.binding.listView))

        // For a student, index 1 is the Activity log tab.
        activity.findViewById<TabLayout>(R.id.tab_pager_layout_view_3)!!.getTabAt(1)!!.select()
        settle { titles(tab<BehaviorActivityLogFragment>()?.binding?.listView).isNotEmpty() }
        assertEquals(listOf("On time with materials"), titles(tab<BehaviorActivityLogFragment>()!!.binding.listView))
    }

    /**
     * Shared by both tests; the message from the guardian's test stays in the store.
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
