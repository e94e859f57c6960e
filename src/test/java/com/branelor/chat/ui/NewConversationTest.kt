/*
 * Drives the new-conversation flow end to end under Robolectric, against one stub server shared by
 * every test in the class. Each test signs the guardian in, opens the class's Messages from the
 * rooms menu and taps the new-message button. It then picks recipients by searching, and sends a
 * first message through the compose box. Assertions check both the screen (recipient rows, chips,
 * the paged message list, the snackbar) and the server's store (class c-701's threads and their
 * messages). Because the store is shared, each test takes its thread and message counts before the
 * flow and compares them afterwards.
 */
package com.branelor.chat.ui

import com.branelor.core.ui.forgetEarlierTestsSnackbar
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.pririlor.flows.FeatureAdapter
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** The conversations list's new-conversation button: the thread screen's new-message mode (recipients, then the first message). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NewConversationTest {

    private lateinit var activity: MainActivity

    /**
     * Polls [until] for at most 20 seconds of wall time. Each round advances the paused main
     * looper by 50 ms and sleeps 50 ms, so work on other threads, such as calls to the stub
     * server, can move on. On timeout it returns silently, so the assertion after each call is
     * what reports the failure. For example, a condition that turns true on the third round
     * returns after about 150 ms.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Read during sign-in: a non-empty class id shows that a class has been selected.
     */
    private fun classes() =
        ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl).classesStateManager.get() as ClassesStateManager

    private fun recipients() = activity.findViewById<RecyclerView>(R.id.rv_recipient)
    /**
     * Counts the chosen-recipient chips. It throws if the chip group is not on screen.
     */
    private fun chips() = activity.findViewById<ChipGroup>(R.id.chip_group)!!.childCount

    /**
     * Only the pages loaded so far are in the snapshot, and first() is the newest message. A
     * missing list or adapter gives an empty list.
     */
    private fun messages(): List<MessageUI> = (activity.findViewById<RecyclerView>(R.id.rv_messages)?.adapter as? PagingDataAdapter<*, *>)
        ?.snapshot()?.items?.map { it as MessageUI }.orEmpty()

    /**
     * Comparing this count before and after a send shows whether the send created a thread.
     */
    private fun threads() = server.store.where("chat_threads", "class_id", "c-701")

    /**
     * Null until the thread screen has been added under the nav host.
     */
    private fun thread() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<MessagesThreadFragment>().firstOrNull()

    /** Signs the guardian in, opens Messages from the rooms menu and taps the new-conversation button. */
    private fun newConversation() {
        forgetEarlierTestsSnackbar()
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
        activity.findViewById<View>(R.id.rooms_menu_button)!!.performClick()
        val features = { activity.findViewById<RecyclerView>(R.id.rv_rooms_menu_class_feature_selector) }
        val entry = { (features()?.adapter as FeatureAdapter?)?.currentList.orEmpty().indexOfFirst { it.destination == HomeDestination.MESSAGES } }
        settle { entry() >= 0 && features()!!.findViewHolderForAdapterPosition(entry()) != null }
        features()!!.findViewHolderForAdapterPosition(entry())!!.itemView.performClick()
        // The button appears only once the conversations screen is shown, so the test waits for it
        // before tapping.
        settle { activity.findViewById<View>(R.id.new_message_button) != null }
        activity.findViewById<View>(R.id.new_message_button)!!.performClick()
        // The recipients load asynchronously. The first test reads exactly two rows, so the test
        // waits until at least two are laid out.
        settle { (recipients()?.childCount ?: 0) >= 2 }
    }

    /** Searches the recipients for [name] and taps the one row left. */
    private fun pick(name: String) {
        // Submit is false, so the list filters as the query text changes. If the name matches more
        // than one row, the settle below times out and the assertion fails.
        activity.findViewById<SearchView>(R.id.search_view_contacts)!!.setQuery(name, false)
        val shown = { recipients()!!.getChildAt(0)?.findViewById<TextView>(R.id.recipient_name_h35new)?.text.toString() }
        settle { recipients()!!.childCount == 1 && shown().contains(name) }
        assertEquals(1, recipients()!!.childCount)
        recipients()!!.getChildAt(0).performClick()
    }

    private fun send(text: String) {
        activity.findViewById<EditText>(R.id.message_input)!!.setText(text)
        activity.findViewById<TextInputLayout>(R.id.documentsLayout)!!.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
    }

    @Test
    fun aNewConversationWithTwoRecipientsCreatesTheThreadWithTheMessage() {
        // Counted before the flow, because another test may already have added a thread to the
        // shared store.
        val before = threads().size
        newConversation()
        assertEquals(R.id.chatThreadFragment, activity.navController.currentDestination?.id)
        // the guardian writes to the class's staff: its two teachers
        assertEquals(listOf("Daniel Okafor", "Priya Patel"),
            (0 until recipients()!!.childCount).map { recipients()!!.getChildAt(it).findViewById<TextView>(R.id.recipient_name_h35new)!!.text.toString() })
        pick("Okafor")
        settle { chips() == 1 }
        pick("Patel")
        // the lookup of a thread with the two has answered (none yet), as the screen shows before the first message
        settle { chips() == 2 && thread()!!.chatViewModel.isTranslateBannerDismissed.value }
        assertEquals(2, chips())

        send("Hello from Maya's mom")
        settle { threads().size > before && messages().firstOrNull()?.status == 3 }
        // The created thread is found by its participant set: user 101 and the two staff ids.
        // single() throws if no thread, or more than one thread, has exactly that set.
        val created = threads().single { t -> t.getAsJsonArray("participants").map { it.asJsonObject.get("user_id").asString }.toSet() == setOf("101", "t-801", "t-802") }
        assertEquals(before + 1, threads().size)
        assertEquals(listOf("Hello from Maya's mom"), server.store.where("chat_messages", "chat_thread_id", created.get("id").asString).map { it.get("content").asString })
        assertEquals("Hello from Maya's mom", messages().first().content)
        // Once the first message is sent, the recipient search is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.search_view_contacts)!!.visibility)
    }

    @Test
    fun recipientsOfAnExistingThreadOpenItAndTheMessageGoesThereWithoutASecondThread() {
        val before = threads().size
        val stored = server.store.where("chat_messages", "chat_thread_id", "ct-601").size
        newConversation()
        pick("Patel")
        // the guardian's thread with Priya Patel (ct-601) is found and shown, its messages with it
        settle { messages().size >= stored }
        assertEquals(stored, messages().size)
        send("One more question")
        settle { server.store.where("chat_messages", "chat_thread_id", "ct-601").size > stored }
        assertEquals(stored + 1, server.store.where("chat_messages", "chat_thread_id", "ct-601").size)
        // An unchanged thread count shows that the message went into ct-601 and did not create a
        // new thread.
        assertEquals(before, threads().size)
    }

    @Test
    fun aLookupTheServiceFailsShowsTheErrorAndOpensNoThread() {
        newConversation()
        // a thread of the class whose members the service cannot read: the lookup fails (500), not the not-found code 5
        server.store.insert("chat_threads", JsonObject().apply {
            // participants holds the bare number 1 instead of member objects, and the thread has
            // no other fields.
            addProperty("id", "ct-unreadable"); addProperty("class_id", "c-701"); add("participants", JsonArray().apply { add(1) })
        })
        try {
            // no thread of the guardian with Daniel Okafor alone: the lookup reads every thread of the class
            pick("Okafor")
            val snackbar = { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
            // The expected text is the error_get_translate resource, taken as it stands.
            settle { snackbar() == activity.getString(R.string.error_get_translate) }
            assertEquals(activity.getString(R.string.error_get_translate), snackbar())
        } finally {
            // Runs even when an assertion fails, so later lookups over the class's threads never
            // meet this row.
            server.store.remove("chat_threads", "id", "ct-unreadable")
        }
    }

    companion object {
        private lateinit var server: StubServer

        /**
         * One server for the whole class: a change one test makes to the store is still there for
         * the tests that run after it.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            DeviceKeyStore.install()
            server = StubServer().start().install()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
