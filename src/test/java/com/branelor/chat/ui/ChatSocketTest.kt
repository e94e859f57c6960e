/*
 * Robolectric test that signs a guardian in through the real login screen, walks the rooms menu
 * into Messages and opens the first thread, then posts a message as another member straight to the
 * stub chat service over HTTP. It expects that message at the top of the open thread's paged list
 * with no further tap. The one StubServer is shared by the class and started before any test,
 * while `activity` is set by the test itself. Each wait goes through `settle`, which drives the
 * paused main looper and also lets real time pass for background work.
 */
package com.branelor.chat.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

/** The chat socket: a message another member sends shows in the open thread, pushed by the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's height, where the rooms menu's class sections show
class ChatSocketTest {

    /**
     * Set at the start of the test; `classes()` and `messages()` read it, so calling them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /**
     * Each round advances the paused main looper by 50 ms and sleeps 50 ms of real time, so both
     * posted UI work and background threads make progress. After 20 s it returns silently, so a
     * timeout shows up as the next assertion failing. For example, a condition that becomes true
     * on the third check returns after about 100 ms.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Reaches the app's generated DI component and casts the provided value to the concrete
     * ClassesStateManager, so the test can read which class is selected.
     */
    private fun classes() =
        ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl).classesStateManager.get() as ClassesStateManager

    /**
     * Returns the items loaded so far in the thread's paging adapter. It is empty while
     * `rv_messages` is absent or its adapter is not a PagingDataAdapter, which lets `settle` poll
     * it safely.
     */
    private fun messages(): List<MessageUI> = (activity.findViewById<RecyclerView>(R.id.rv_messages)?.adapter as? PagingDataAdapter<*, *>)
        ?.snapshot()?.items?.map { it as MessageUI }.orEmpty()

    @Test
    fun aMessageTheTeacherSendsShowsInTheGuardiansOpenThread() {
        // `setup()` drives the activity through create, start and resume, so the login views can
        // appear.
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
        // The position of the Messages entry in the class feature selector, or -1 until the
        // adapter's list contains one.
        val entry = { (features()?.adapter as FeatureAdapter?)?.currentList.orEmpty().indexOfFirst { it.destination == HomeDestination.MESSAGES } }
        // Both the index and a bound view holder are needed, because a RecyclerView only has
        // holders for positions it has laid out.
        settle { entry() >= 0 && features()!!.findViewHolderForAdapterPosition(entry()) != null }
        features()!!.findViewHolderForAdapterPosition(entry())!!.itemView.performClick()
        val list = { activity.findViewById<RecyclerView>(R.id.messages_list) }
        settle { (list()?.childCount ?: 0) > 0 }
        // The first listed thread, which the assertions below expect to be ct-601.
        list()!!.getChildAt(0).performClick()
        // Posting before the server records the subscription could let the push arrive before
        // anyone listens, so the test waits for both the loaded messages and the subscription.
        settle { messages().size >= 2 && server.chat.subscribed("ct-601").isNotEmpty() }
        // Exactly one subscriber, user 101; a second subscription to the same thread would fail
        // here.
        assertEquals(listOf("101"), server.chat.subscribed("ct-601"))

        // the teacher (another member of the thread) sends a message through the chat service
        val sent = OkHttpClient().newCall(Request.Builder().url("https://chat-api.services.app.example/v1/threads/ct-601/messages")
            .post("""{"user_id":"t-801","delivery_id":"d-1","content":"Quiz results are posted"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute()
        // `isSuccessful` is true for any HTTP 2xx response.
        assertTrue(sent.isSuccessful)
        // The pushed message must become the snapshot's first item, with no refresh started by the
        // test.
        settle { messages().firstOrNull()?.content == "Quiz results are posted" }
        assertEquals("Quiz results are posted", messages().first().content)
        // Receiving the message must not navigate away from the thread screen.
        assertEquals(R.id.chatThreadFragment, activity.navController.currentDestination?.id)
    }

    companion object {
        /**
         * Shared by every test in the class; it is set once in `startServer`.
         */
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // Runs once before any test. The key store is installed first, then the server is
            // started and installed, and `server` keeps what `install()` returns.
            DeviceKeyStore.install()
            server = StubServer().start().install()
        }

        /**
         * Runs once after all tests have finished.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
