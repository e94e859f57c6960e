/*
 * Checks the thread info screen for a group thread against the stub server. A shared helper signs
 * in and navigates directly to the destination with a threadId argument, and each test then reads
 * what the screen shows. texts() walks the whole window's view tree and collects the text of shown
 * TextViews, so assertions match visible strings whatever the layout is. translateSetting() reads
 * participant 101's stored value from the server, so the switch test checks what the app saved,
 * not just the switch's own state.
 */
package com.branelor.chat.ui.threadinfo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import app.classes.api.ClassesStateManager
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** Thread info of the guardian's group thread ct-602, reached by its destination (the thread screen is not written yet). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ThreadInfoFragmentTest {

    private lateinit var activity: MainActivity

    /**
     * Polls until the condition holds or 20 s pass, stepping the looper and sleeping 50 ms each
     * round; it never fails itself.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun classes() =
        ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl).classesStateManager.get() as ClassesStateManager

    /**
     * Depth-first over the tree, starting from the window's decor view; isShown also requires
     * every ancestor to be visible, so hidden sections contribute nothing.
     */
    private fun texts(view: View = activity.window.decorView): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns null while participant 101 has no translate_messages key; first() throws if that
     * participant is absent from ct-602.
     */
    private fun translateSetting() = server.store.find("chat_threads", "id", "ct-602")!!.getAsJsonArray("participants")
        .map { it.asJsonObject }.first { it.get("user_id").asString == "101" }.get("translate_messages")

    private fun openThreadInfo() {
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
        // The thread id is passed as the "threadId" navigation argument.
        activity.navController.navigate(R.id.threadInfoFragment, bundleOf("threadId" to "ct-602"))
    }

    @Test
    fun listsTheOtherMembersAndTheirCountAndSavesTheTranslationSwitch() {
        openThreadInfo()
        // Waits for both the member count and the attachment name, which can arrive separately.
        settle { "2 members" in texts() && "art-show-checklist.pdf" in texts() }
        val shown = texts()
        // The message argument prints every shown text if the check fails.
        assertTrue(shown.toString(), "Elena Rossi" in shown && "Sam Lee" in shown && "2 members" in shown)
        assertTrue(shown.toString(), "Dana Reyes" !in shown)
        assertTrue(shown.toString(), "art-show-checklist.pdf" in shown)

        // Before the switch is used, the key is absent from the stored participant.
        assertNull(translateSetting())
        // The click toggles the switch; the saved value reaches the server asynchronously, so
        // settle polls for it.
        activity.findViewById<CompoundButton>(R.id.app_bar_card_list_view_4)!!.performClick()
        settle { translateSetting() != null }
        assertEquals(true, translateSetting()?.asBoolean)
    }

    @Test
    fun theAttachmentsTitleOpensTheThreadsFiles() {
        openThreadInfo()
        settle { activity.findViewById<View>(R.id.app_bar_card_list_view_11) != null }
        // Clicking the attachments title is expected to navigate to the thread's attachments
        // screen.
        activity.findViewById<View>(R.id.app_bar_card_list_view_11)!!.performClick()
        // Waits both for the destination change and for the file name on the new screen.
        settle { activity.navController.currentDestination?.id == R.id.threadAttachmentsFragment && "art-show-checklist.pdf" in texts() }
        assertEquals(R.id.threadAttachmentsFragment, activity.navController.currentDestination?.id)
        assertTrue(texts().toString(), "art-show-checklist.pdf" in texts())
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
