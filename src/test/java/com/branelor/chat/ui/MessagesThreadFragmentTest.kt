package com.branelor.chat.ui

import com.branelor.core.ui.forgetEarlierTestsSnackbar
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MessageActionViewHolder
import app.adapters.MessageStatusViewHolder
import app.classes.api.ClassesStateManager
import androidx.work.impl.WorkManagerImpl
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.pririlor.flows.FeatureAdapter
import com.branelor.app.R
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** The chat thread (chatThreadFragment), opened from the guardian's conversations: its messages, sending a text, a message's options. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's height, where the rooms menu's class sections show
class MessagesThreadFragmentTest {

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

    /** The thread's messages the list holds, newest first. */
    private fun messages(): List<MessageUI> = (activity.findViewById<RecyclerView>(R.id.rv_messages)?.adapter as? PagingDataAdapter<*, *>)
        ?.snapshot()?.items?.map { it as MessageUI }.orEmpty()

    private fun stored(content: String) = server.store.where("chat_messages", "chat_thread_id", "ct-601").filter { it.get("content").asString == content }

    /** Types [text] into the compose box and taps its send button. */
    private fun send(text: String) {
        activity.findViewById<EditText>(R.id.message_input)!!.setText(text)
        activity.findViewById<TextInputLayout>(R.id.documentsLayout)!!.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private inline fun <reified T : Fragment> shownSheet() = fragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull { it.view != null }

    /** The row of message [id], scrolled to. */
    private fun row(id: String): RecyclerView.ViewHolder? {
        val list = activity.findViewById<RecyclerView>(R.id.rv_messages)!!
        val position = messages().indexOfFirst { it.id == id }.takeIf { it >= 0 } ?: return null
        list.scrollToPosition(position)
        return list.findViewHolderForAdapterPosition(position)
    }

    /** Taps message [id] (her own or another's), then the button that shows, and in its options sheet the row [option]. */
    private fun choose(id: String, option: Int) {
        settle { row(id) != null }
        when (val holder = row(id)) {
            is MessageStatusViewHolder -> holder.binding.card.performClick().also { holder.binding.bInfo.performClick() }
            is MessageActionViewHolder -> holder.binding.card.performClick().also { holder.binding.actionButton.performClick() }
        }
        settle { shownSheet<MessageOptionsBottomSheetDialog>() != null }
        val row = shownSheet<MessageOptionsBottomSheetDialog>()!!.requireView().findViewById<View>(option)!!
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        settle { shownSheet<MessageOptionsBottomSheetDialog>() == null }
    }

    /** Signs the guardian in, opens Messages from the rooms menu and taps her ward's thread. */
    private fun openThread() {
        openThreadFromTheList()
        settle { messages().size >= server.store.where("chat_messages", "chat_thread_id", "ct-601").size }
    }

    /** As [openThread], with [beforeTap] run once the list shows, and without waiting for the thread's messages. */
    private fun openThreadFromTheList(beforeTap: () -> Unit = {}) {
        // WorkManager keeps one instance per process, made for the first test's application: this test's gets its own (the resend's worker)
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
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
        val list = { activity.findViewById<RecyclerView>(R.id.messages_list) }
        settle { (list()?.childCount ?: 0) > 0 }
        beforeTap()
        list()!!.getChildAt(0).performClick()
    }

    private val thread = server.store.find("chat_threads", "id", "ct-601")!!.deepCopy()

    @After
    fun giveTheThreadBack() {
        server.store.update("chat_threads", "id", "ct-601") {
            it.add("ward_ids", thread.get("ward_ids"))
            it.add("participants", thread.get("participants"))
        }
    }

    @Test
    fun theThreadShowsItsMessagesAndASentTextIsStoredAndListed() {
        openThread()
        assertEquals(R.id.chatThreadFragment, activity.navController.currentDestination?.id)
        // the thread's messages on the server, newest first (cm-6012, the thread's last, first)
        val stored = server.store.where("chat_messages", "chat_thread_id", "ct-601")
            .sortedByDescending { it.get("created_at").asString }.map { it.get("id").asString }
        assertEquals("cm-6012", stored.first())
        assertEquals(stored, messages().map { it.id })

        send("Thanks, see you Friday")
        settle { stored("Thanks, see you Friday").isNotEmpty() && messages().firstOrNull()?.let { it.content == "Thanks, see you Friday" && it.status == 3 } == true }
        assertEquals(1, stored("Thanks, see you Friday").size)
        assertEquals("Thanks, see you Friday", messages().first().content)
        assertEquals(3, messages().first().status)

        // listed again from the server (a reload), the sent text is still one message
        (activity.findViewById<RecyclerView>(R.id.rv_messages)!!.adapter as PagingDataAdapter<*, *>).refresh()
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        assertEquals(1, messages().count { it.content == "Thanks, see you Friday" })
    }

    @Test
    fun aListedThreadTheServerNoLongerFindsShowsTheErrorAndLeaves() {
        openThreadFromTheList {
            // she and her ward left the thread after the list was loaded: its look-up finds nothing
            server.store.update("chat_threads", "id", "ct-601") {
                it.add("ward_ids", JsonArray())
                it.add("participants", JsonArray().apply { add(thread.getAsJsonArray("participants")[0]) })
            }
        }
        // the thread screen shows its error in a snackbar, then leaves
        val snackbar = { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        settle { activity.navController.currentDestination?.id == R.id.messagesFragment && snackbar() == "This conversation could not be opened" }
        assertEquals(R.id.messagesFragment, activity.navController.currentDestination?.id)
        assertEquals("This conversation could not be opened", snackbar())
    }

    @Test
    fun anEmptyTextIsNotSentAndOneTheServerRefusesShowsAsFailed() {
        openThread()
        val before = server.store.where("chat_messages", "chat_thread_id", "ct-601").size
        val listed = messages().size

        // the compose box's own check: a blank text (and no attachment) is not sent
        send("   ")
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        assertEquals(before, server.store.where("chat_messages", "chat_thread_id", "ct-601").size)
        assertEquals(listed, messages().size)

        // the thread is no longer the guardian's (she and her ward left it): the server refuses the send
        server.store.update("chat_threads", "id", "ct-601") {
            it.add("ward_ids", JsonArray())
            it.add("participants", JsonArray().apply { add(thread.getAsJsonArray("participants")[0]) })
        }
        send("Are you there?")
        settle { messages().firstOrNull()?.status == 2 }
        assertEquals(before, server.store.where("chat_messages", "chat_thread_id", "ct-601").size)
        assertEquals("Are you there?", messages().first().content)
        assertEquals(2, messages().first().status)
        settle { activity.findViewById<View>(R.id.chat_row_failed_icon)?.visibility == View.VISIBLE }
        assertTrue(activity.findViewById<View>(R.id.chat_row_failed_icon)!!.visibility == View.VISIBLE)

        // she is back in the thread: sent again from the failed message's sheet, it is stored once and listed as sent
        giveTheThreadBack()
        (row(messages().first().id) as MessageStatusViewHolder).binding.card.performClick()
        settle { shownSheet<MessageFailedBottomSheetDialog>() != null }
        shownSheet<MessageFailedBottomSheetDialog>()!!.requireView().findViewById<View>(R.id.primary_card)!!.performClick()
        settle { stored("Are you there?").isNotEmpty() && messages().firstOrNull()?.let { it.content == "Are you there?" && it.status == 3 } == true }
        assertEquals(1, stored("Are you there?").size)
        assertEquals(listOf(3), messages().filter { it.content == "Are you there?" }.map { it.status })
        server.store.remove("chat_messages", "id", stored("Are you there?").single().get("id").asString)

        // refused again, sent again from its "Not sent. Tap to try again" line: MessageThreadWorker sends it
        server.store.update("chat_threads", "id", "ct-601") {
            it.add("ward_ids", JsonArray())
            it.add("participants", JsonArray().apply { add(thread.getAsJsonArray("participants")[0]) })
        }
        send("Is anyone there?")
        settle { messages().firstOrNull()?.let { it.content == "Is anyone there?" && it.status == 2 } == true }
        // listed first, as the newest (sent within a second of the one before, it still comes after it)
        assertEquals("Is anyone there?" to 2, messages().first().let { it.content to it.status })
        giveTheThreadBack()
        // the row is bound to that message, its failed line shown (a row laid out before may still hold the one listed first before it)
        val failed = { (row(messages().first().id) as? MessageStatusViewHolder)?.binding?.takeIf { it.messageText.text.toString() == "Is anyone there?" && it.recyclerList.text == activity.getString(R.string.send_failed) } }
        settle { failed() != null }
        failed()!!.recyclerList.performClick()
        settle { stored("Is anyone there?").isNotEmpty() && messages().firstOrNull()?.let { it.content == "Is anyone there?" && it.status == 3 } == true }
        assertEquals(1, stored("Is anyone there?").size)
        assertEquals(listOf(3), messages().filter { it.content == "Is anyone there?" }.map { it.status })
        server.store.remove("chat_messages", "id", stored("Is anyone there?").single().get("id").asString)
    }

    @Test
    fun aGuardianReportsAnotherMembersMessageFromItsOptions() {
        // the client's mobile settings let guardians report messages (flagged_messages_roles)
        openThread()
        choose("cm-6012", R.id.btn_report_message)
        settle { activity.navController.currentDestination?.id == R.id.reportMessageFragment }
        assertEquals(R.id.reportMessageFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun herOwnMessageIsCopiedAndDeletedOnTheServerAndFromTheListButNotOnceRead() {
        openThread()
        choose("cm-6011", R.id.action_button)
        assertEquals("How did Maya do on the quiz?", activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)

        // cm-6009 was read by the teacher: the server keeps it; cm-6011 (unread) goes, on the server and from the list
        choose("cm-6009", R.id.secondary_text)
        choose("cm-6011", R.id.secondary_text)
        settle { server.store.find("chat_messages", "id", "cm-6011") == null && messages().none { it.id == "cm-6011" } }
        assertEquals(null, server.store.find("chat_messages", "id", "cm-6011"))
        assertFalse(messages().any { it.id == "cm-6011" })
        assertNotNull(server.store.find("chat_messages", "id", "cm-6009"))
        assertTrue(messages().any { it.id == "cm-6009" })
    }

    @Test
    fun aTranslatedMessageShowsTheServersTranslationAndItsOriginalComesBack() {
        openThread()
        val text = { (row("cm-6012") as MessageActionViewHolder?)?.binding?.titleText?.text?.toString() }
        choose("cm-6012", R.id.translate_text_h35opt)
        settle { text() == "[translated] Maya did great on the quiz today." }
        assertEquals("[translated] Maya did great on the quiz today.", text())

        choose("cm-6012", R.id.translate_text_h35opt)
        settle { text() == "Maya did great on the quiz today." }
        assertEquals("Maya did great on the quiz today.", text())
    }

    @Test
    fun translationTurnedOnInThreadInfoShowsBackInTheThread() {
        openThread()
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<MessagesThreadFragment>().first()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.translation_attribution)!!.visibility)
        // the thread info's translation switch, then back: the thread is looked up again (OpenThreadJob), not the one handed over
        screen.binding.toolbar.menu.performIdentifierAction(R.id.menu_thread_info, 0)
        // tapped once the thread's look-up has answered (the members count shows): that answer sets the switch, and a changed switch is sent
        settle { activity.findViewById<TextView>(R.id.app_bar_card_list_view_6)?.text?.isNotEmpty() == true }
        activity.findViewById<View>(R.id.app_bar_card_list_view_4)!!.performClick()
        val translate = { server.store.find("chat_threads", "id", "ct-601")!!.getAsJsonArray("participants")
            .map { it.asJsonObject }.first { it.get("user_id").asString == "101" }.get("translate_messages")?.asBoolean }
        settle { translate() == true }
        activity.onBackPressedDispatcher.onBackPressed()
        settle { activity.findViewById<View>(R.id.translation_attribution)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.translation_attribution)!!.visibility)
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
