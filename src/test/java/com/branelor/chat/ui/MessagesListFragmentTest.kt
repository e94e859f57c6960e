package com.branelor.chat.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.prefs.SharedPreferencesManager
import app.items.AttachmentItemUI
import app.pririlor.flows.FeatureAdapter
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The conversations (the rooms section MESSAGES): the class's threads the user sees, the unread banner, a tap marks read. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's height, where the rooms menu's class sections show
class MessagesListFragmentTest {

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

    private fun list() = activity.findViewById<RecyclerView>(R.id.messages_list)

    /** The threads the list holds, in its order. */
    private fun threads(): List<String> = (list()?.adapter as? PagingDataAdapter<*, *>)?.snapshot()?.items
        ?.map { (it as AttachmentItemUI).id }.orEmpty()

    private fun banner() = activity.findViewById<TextView>(R.id.unread_messages_banner)

    private fun seen(id: String) = server.store.find("chat_threads", "id", id)!!.get("seen").asBoolean

    /** Signs the guardian in on the rooms side (Maya's Algebra I is selected) and opens Messages from the rooms menu. */
    private fun signInAndOpenMessages() {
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
        val messages = { (features()?.adapter as FeatureAdapter?)?.currentList.orEmpty().indexOfFirst { it.destination == HomeDestination.MESSAGES } }
        settle { messages() >= 0 && features()!!.findViewHolderForAdapterPosition(messages()) != null }
        features()!!.findViewHolderForAdapterPosition(messages())!!.itemView.performClick()
    }

    @Test
    fun theClassThreadsOfTheGuardianShowWithTheUnreadBannerAndATapMarksOneRead() {
        signInAndOpenMessages()

        // Algebra I (c-701): her ward's thread only (not another guardian's, not a student's), one unread message
        settle { threads().isNotEmpty() && banner()?.visibility == View.VISIBLE && list()!!.childCount > 0 }
        assertEquals(R.id.messagesFragment, activity.navController.currentDestination?.id)
        assertEquals(listOf("ct-601"), threads())
        assertEquals("You have\n1 unread message", banner()!!.text.toString())
        assertFalse(seen("ct-601"))

        // a tap marks the thread read on the server (and opens the thread, see MessagesThreadFragmentTest)
        list()!!.getChildAt(0).performClick()
        settle { seen("ct-601") }
        assertTrue(seen("ct-601"))
    }

    @Test
    fun aPushOfAThreadOpensItAfterSignIn() {
        // the guardian signed in on this device before (her language chosen, the chat configuration stored: the
        // chat's service and socket are read when the list and the thread open, before this sign-in's
        // configuration arrives), then taps a push of her ward Maya's thread
        (((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponentImpl).sharedPreferences.get() as SharedPreferencesManager).apply {
            putBoolean("key_language_preference", true)
            putString("chat_url", "https://chat-api.services.app.example/")
            putString("ws_chat_url", "wss://chat-api.services.app.example/cable")
        }
        val push = Intent(Intent.ACTION_MAIN).putExtra("content_type", "chat_thread")
            .putExtra("content", """{"class_id": "c-701", "resource_id": "ct-601", "chat_thread_id": "ct-601", "wards_ids": ["w-501"]}""")
        activity = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()

        // signed in, the class's messages open, and over them the thread with its messages
        val thread = { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment as? MessagesThreadFragment }
        fun shown(view: View?): List<String> = when {
            view == null || !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
            else -> emptyList()
        }
        settle { "Maya did great on the quiz today." in shown(activity.findViewById(R.id.rv_messages)) }
        assertEquals(R.id.chatThreadFragment, activity.navController.currentDestination?.id)
        assertEquals("ct-601", thread()!!.args.thread!!.id)
        assertTrue(shown(activity.findViewById(R.id.rv_messages)).containsAll(listOf("How did Maya do on the quiz?", "Maya did great on the quiz today.")))
        // back goes to the class's list
        activity.navController.navigateUp()
        settle { threads().isNotEmpty() }
        assertEquals(R.id.messagesFragment, activity.navController.currentDestination?.id)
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
