/*
 * Robolectric tests of what the app writes to its local Room database when chats are fetched and
 * when a new thread is created. Each test builds MainActivity and signs in through `signIn`, then
 * opens Messages through `openMessages`. It then reads the database through the app's DI
 * component: the DAO queries for chats and participants, and raw SQL for the join and participant
 * tables. `openMessages` needs `signIn` to have run first, because it reads `activity` and waits
 * for that sign-in to finish. All polling goes through `settle`, and one StubServer serves the
 * whole class.
 */
package com.branelor.chat.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.items.AttachmentItemUI
import app.pririlor.flows.FeatureAdapter
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.provider.repository.local.MessagesListDB
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The chats the app stores: the conversations fetched are kept with their members, and so are the members of a thread made. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's height, where the rooms menu's class sections show
class ChatStoreTest {

    /**
     * Set by `signIn`, which every test calls before any other helper.
     */
    private lateinit var activity: MainActivity

    /**
     * Drives the paused main looper 50 ms at a time and sleeps 50 ms of real time per round. It
     * gives up silently after 20 s, leaving the failure to the next assertion.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Uses the Robolectric application, not `activity`, so the database helpers work whether or
     * not an activity exists yet.
     */
    private fun component() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponentImpl

    /**
     * Casts the provided value to the concrete MessagesListDB to reach its DAOs and its open
     * helper.
     */
    private fun db() = component().messagesListDb.get() as MessagesListDB

    /**
     * Runs the suspend DAO call on the test thread; a null result means no chat row with that id
     * exists yet.
     */
    private fun storedChat(id: String) = runBlocking { db().chatDatabase().getChat(id) }

    /**
     * Maps each participant to "first last" and sorts the names, so the comparison does not depend
     * on the order the rows come back in.
     */
    private fun storedMembers(id: String) =
        runBlocking { db().messagesThreadDao().getParticipantsInThread(id) }.map { "${it.firstName} ${it.lastName}" }.sorted()

    /**
     * Reads the participant-to-thread join table with raw SQL through Room's open helper,
     * bypassing the DAOs so the stored links are checked directly. `generateSequence` stops at the
     * first null, which `moveToNext()` returning false produces. `use` closes the cursor, and the
     * ids are sorted.
     */
    private fun storedLinks(id: String): List<String> =
        db().openHelper.readableDatabase.query("SELECT userId FROM ParticipantChatThreadCrossRef WHERE chatThreadId = ?", arrayOf(id))
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }.sorted()

    private fun signIn(intent: Intent = Intent(Intent.ACTION_MAIN)) {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Rooms view is only set when the intent has no "content" extra; the default ACTION_MAIN
        // intent used here has none.
        if (!intent.hasExtra("content")) activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
    }

    /** Opens Messages from the rooms menu (the guardian's Algebra I is selected). */
    private fun openMessages() {
        // A lambda, so each poll fetches the state manager again instead of keeping one reference.
        val classes = { component().classesStateManager.get() as ClassesStateManager }
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
        activity.findViewById<View>(R.id.rooms_menu_button)!!.performClick()
        val features = { activity.findViewById<RecyclerView>(R.id.rv_rooms_menu_class_feature_selector) }
        val messages = { (features()?.adapter as FeatureAdapter?)?.currentList.orEmpty().indexOfFirst { it.destination == HomeDestination.MESSAGES } }
        // A click needs both the Messages index and a bound view holder at that position.
        settle { messages() >= 0 && features()!!.findViewHolderForAdapterPosition(messages()) != null }
        features()!!.findViewHolderForAdapterPosition(messages())!!.itemView.performClick()
    }

    @Test
    fun theClassThreadsListedAreStoredWithTheirMembers() {
        signIn()
        openMessages()

        // The ids of the threads the messages list has loaded; they are read through
        // AttachmentItemUI, so the cast fails if the list holds another item type.
        val threads = { (activity.findViewById<RecyclerView>(R.id.messages_list)?.adapter as? PagingDataAdapter<*, *>)
            ?.snapshot()?.items?.map { (it as AttachmentItemUI).id }.orEmpty() }
        // Waits until the thread is both listed on screen and written to the database, since these
        // can finish at different times.
        settle { "ct-601" in threads() && storedChat("ct-601") != null }
        assertTrue("ct-601" in threads())
        // Algebra I's thread of her ward, as the service lists it: one unread message, two members
        val chat = storedChat("ct-601")!!
        assertEquals("Maya did great on the quiz today.", chat.lastMessageContent)
        assertEquals(true, chat.unreadMessages)
        assertEquals(1L, chat.unreadMessagesCount)
        // A Long, like `unreadMessagesCount`, so the expected values are written as Long literals.
        assertEquals(2L, chat.totalParticipants)
        // The participant rows hold names, while the join rows checked next hold user ids;
        // checking both shows the members are stored and linked to this thread.
        assertEquals(listOf("Dana Reyes", "Priya Patel"), storedMembers("ct-601"))
        assertEquals(listOf("101", "t-801"), storedLinks("ct-601"))
    }

    /**
     * Returns the participant row's first and last name joined by a space, or null when no row has
     * that user id.
     */
    private fun storedPerson(userId: String): String? =
        db().openHelper.readableDatabase.query("SELECT first_name, last_name FROM ParticipantEntity WHERE userId = ?", arrayOf(userId))
            .use { c -> if (c.moveToFirst()) "${c.getString(0)} ${c.getString(1)}" else null }

    @Test
    fun theMembersOfAThreadCreatedForANewConversationAreStored() {
        signIn()
        openMessages()
        // Waiting for the chat row as well means the null check below runs after the initial fetch
        // has stored its participants.
        settle { activity.findViewById<View>(R.id.new_message_button) != null && storedChat("ct-601") != null }
        // No participant row exists yet for user t-802, so finding one later shows that creating
        // the thread stored it.
        assertEquals(null, storedPerson("t-802"))
        activity.findViewById<View>(R.id.new_message_button)!!.performClick()
        val recipients = { activity.findViewById<RecyclerView>(R.id.rv_recipient) }
        // At least two contacts must be listed first, so that narrowing them to one shows the
        // filter took effect.
        settle { (recipients()?.childCount ?: 0) >= 2 }
        // `submit = false` filters as the text is entered, without a submit action.
        activity.findViewById<SearchView>(R.id.search_view_contacts)!!.setQuery("Okafor", false)
        settle { recipients()?.childCount == 1 }
        recipients()!!.getChildAt(0).performClick()
        // One chip means exactly one recipient has been picked.
        settle { activity.findViewById<ChipGroup>(R.id.chip_group)!!.childCount == 1 }
        // no thread among the two yet: the first message makes it
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment as? MessagesThreadFragment }
        // Typing waits until the thread screen is the primary fragment and its view model reports
        // the translate banner as dismissed.
        settle { screen()?.chatViewModel?.isTranslateBannerDismissed?.value == true }
        activity.findViewById<EditText>(R.id.message_input)!!.setText("A question about the homework")
        // The end icon of `documentsLayout` is the control this test taps to send the typed text.
        activity.findViewById<TextInputLayout>(R.id.documentsLayout)!!.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()

        // the thread made with Daniel Okafor (a teacher of the class) stores its members
        settle { storedPerson("t-802") != null }
        assertEquals("Daniel Okafor", storedPerson("t-802"))
        // The signed-in user, id 101, is also stored as a participant.
        assertEquals("Dana Reyes", storedPerson("101"))
    }

    companion object {
        /**
         * Shared by both tests and started once in `startServer`.
         */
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
