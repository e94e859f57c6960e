/*
 * Follows the real navigation path from sign-in, through the rooms menu and a message thread, to
 * one message's details screen, and then checks its two lists. Each view lookup is wrapped in a
 * lambda so that settle evaluates it again after every looper step, because views and adapters are
 * replaced as screens change. The thread fragment is found two levels down the fragment tree, and
 * its option handler is called directly instead of opening the option menu. The details fragment
 * is then found the same way, and its binding provides the lists.
 */
package com.branelor.chat.ui.messageinfo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.chat.messages.FeatureSelectorAdapter
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.pririlor.flows.FeatureAdapter
import com.branelor.app.application.BlackHatApplication
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.models.MessageUI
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

/** The details of Dana's message cm-6009, reached from her thread by the message's MESSAGE_INFO option. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MessagesThreadDetailsFragmentTest {

    private lateinit var activity: MainActivity

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Two levels down: the activity's primary navigation fragment, then that fragment's child
     * primary fragment; the cast fails if another screen is on top.
     */
    private fun details() = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.primaryNavigationFragment as MessagesThreadDetailsFragment

    /** The names a list shows, once opened. */
    private fun names(list: RecyclerView): List<String> = (0 until list.childCount).map {
        (list.getChildAt(it) as ViewGroup).findViewById<TextView>(R.id.participant_name_h34opts)!!.text.toString()
    }

    @Test
    fun theDetailsShowWhoReadTheMessageAndWhoFlaggedIt() {
        // WorkManager keeps one instance per process: this test's application gets its own (the thread's worker)
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // The class state manager from the generated component; the settle below polls its class
        // id together with the stored chat_url preference.
        val classes = ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl).classesStateManager.get() as ClassesStateManager
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes.classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
        // Messages from the rooms menu, then her thread ct-601: its messages (and who read them) are stored as they show
        activity.findViewById<View>(R.id.rooms_menu_button)!!.performClick()
        val features = { activity.findViewById<RecyclerView>(R.id.rv_rooms_menu_class_feature_selector) }
        // Position of the MESSAGES entry in the feature adapter's current list, or -1 while the
        // list or adapter is absent.
        val entry = { (features()?.adapter as FeatureAdapter?)?.currentList.orEmpty().indexOfFirst { it.destination == HomeDestination.MESSAGES } }
        // Needs both the entry and a bound view holder, because the click goes to the holder's
        // item view.
        settle { entry() >= 0 && features()!!.findViewHolderForAdapterPosition(entry()) != null }
        features()!!.findViewHolderForAdapterPosition(entry())!!.itemView.performClick()
        val list = { activity.findViewById<RecyclerView>(R.id.messages_list) }
        settle { (list()?.childCount ?: 0) > 0 }
        // Opens the first row of the messages list.
        list()!!.getChildAt(0).performClick()
        // snapshot() covers only the pages loaded so far, so the settle below waits until the page
        // holding cm-6009 has loaded.
        val message = { (activity.findViewById<RecyclerView>(R.id.rv_messages)?.adapter as? PagingDataAdapter<*, *>)
            ?.snapshot()?.items?.map { it as MessageUI }.orEmpty().firstOrNull { it.id == "cm-6009" } }
        settle { message() != null }
        // the message's MESSAGE_INFO option
        val thread = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as MessagesThreadFragment
        // Calls the thread fragment's option handler with the MESSAGE_INFO constant and the found
        // message, as the option would.
        thread.onMessageOptionSelected(FeatureSelectorAdapter.MESSAGE_INFO, message()!!)
        settle { activity.findViewById<View>(R.id.message_detail_text_h34opts) != null }
        val binding = details().binding
        // Both cards becoming visible shows the details data has loaded; the title and the lists
        // are read only after this.
        settle { binding.attachmentsCard.visibility == View.VISIBLE && binding.reactionsCard.visibility == View.VISIBLE }
        assertEquals("Is there a quiz this week?", binding.titleText.text.toString())

        // each list opens with its button
        binding.bookmarkButton.performClick()
        // Each button opens its own list; settle then waits until both lists have laid-out rows.
        binding.likeButton.performClick()
        settle { binding.attachmentList.childCount > 0 && binding.reactionList.childCount > 0 }
        // its readers other than its sender (Dana's own read is not listed)
        assertEquals(listOf("Priya Patel"), names(binding.attachmentList))
        // By the test's name, this second list holds those who flagged the message, and it expects
        // the same single user as the first list.
        assertEquals(listOf("Priya Patel"), names(binding.reactionList))
        // the reader's row: name and role
        val row = binding.attachmentList.getChildAt(0) as ViewGroup
        // The row's direct TextView children, in layout order, must be exactly the name followed
        // by the role.
        assertEquals(listOf("Priya Patel", "Staff"),
            (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<TextView>().map { it.text.toString() })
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
