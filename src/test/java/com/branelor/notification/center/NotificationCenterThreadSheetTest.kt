/*
 * Tests the bottom sheet that opens a message's chat thread inside the notification center, on a
 * fixed 411×891 dp screen. signIn sets up WorkManager and the language preference and logs the
 * guardian in. It keeps the ActivityController so one test can recreate the activity. The helpers
 * walk a chain of fragment managers: nav host, center, sheet, the sheet's own NavHostFragment,
 * then MessagesThreadFragment. Each step is null-safe, so settle can poll while the pieces appear.
 * ward reads the current ward from WardsRepository; the tests expect the sheet to switch it to the
 * thread's ward while open and to restore it on close.
 */
package com.branelor.notification.center

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.di.AppComponentImpl
import app.prefs.SharedPreferencesManager
import app.ward.repository.WardsRepository
import com.branelor.app.R
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.notification.center.ui.NotificationCenterFragment
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The notification center's thread sheet: a tapped message opens its chat thread for the thread's ward, and back closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationCenterThreadSheetTest {

    /**
     * Kept so that a test can recreate the activity the way the system would.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    /**
     * Polls until the condition holds or 20 seconds pass; the main looper runs in 50 ms steps in
     * between.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun center() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<NotificationCenterFragment>().firstOrNull()
    private fun list() = center()?.childFragmentManager?.fragments?.filterIsInstance<NotificationCenterMessagesFragment>()
        ?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_list)
    private fun sheet() = center()?.childFragmentManager?.fragments?.filterIsInstance<NotificationCenterMessagesBottomSheet>()?.firstOrNull()
    /**
     * The thread lives in a NavHostFragment of the sheet's own, so it sits two fragment managers
     * below the sheet.
     */
    private fun thread() = sheet()?.childFragmentManager?.fragments?.filterIsInstance<NavHostFragment>()?.firstOrNull()
        ?.childFragmentManager?.fragments?.filterIsInstance<MessagesThreadFragment>()?.firstOrNull()
    /**
     * The ids come in the adapter's loaded order; with no thread, view or paging adapter the
     * result is an empty list, which keeps the waits polling.
     */
    private fun messages() = (thread()?.view?.findViewById<RecyclerView>(R.id.rv_messages)?.adapter as? PagingDataAdapter<*, *>)
        ?.snapshot()?.items?.map { (it as MessageUI).id }.orEmpty()
    /**
     * first() takes the flow's current value, blocking until it emits.
     */
    private fun ward() = runBlocking {
        ((activity.application as BlackHatApplication).generatedComponent() as AppComponentImpl).wardsRepository.get()
            .let { it as WardsRepository }.currentWardId().first()
    }

    /** The guardian signs in, which opens her notification center on the Messages tab. */
    private fun signIn() {
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        ((app.generatedComponent() as AppComponentImpl).sharedPreferences.get() as SharedPreferencesManager)
            .putBoolean("key_language_preference", true)
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        activity = controller.get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // Both the two message rows and a non-empty ward are awaited, so a test's "before" ward is
        // a real one.
        settle { (list()?.childCount ?: 0) == 2 && ward().isNotEmpty() }
    }

    @Test
    fun aTappedMessageOpensItsThreadForItsWardAndBackClosesIt() {
        signIn()
        // Stored before the tap, to check later that closing the sheet brings it back.
        val before = ward()

        // the art show thread (ct-602, about her ward w-502): its messages from the server, under the class and ward
        val row = list()!!.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.tv_content)!!.text.startsWith("The art show") }
        // The row is chosen by its text among the attached rows, so its position in the list does
        // not matter.
        row.performClick()
        // The expected ids, newest first by created_at compared as text, are read from the server
        // store, so the test checks what the thread loaded against the source.
        val stored = server.store.where("chat_messages", "chat_thread_id", "ct-602")
            .sortedByDescending { it.get("created_at").asString }.map { it.get("id").asString }
        // Both the loaded messages and the switch of the current ward to the thread's ward are
        // awaited.
        settle { messages() == stored && ward() == "w-502" }
        assertEquals(stored, messages())
        assertEquals("w-502", ward())
        assertEquals(View.VISIBLE, thread()!!.binding.ncHeader.visibility)

        // back closes the sheet, and the ward that was current comes back
        sheet()!!.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Closing is asynchronous: the sheet fragment's removal and the ward's restoration are
        // awaited together.
        settle { sheet() == null && ward() == before }
        assertNull(sheet())
        assertEquals(before, ward())
    }

    @Test
    fun anOpenThreadSheetIsShownAgainWhenTheSystemRecreatesTheActivity() {
        signIn()
        val row = list()!!.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.tv_content)!!.text.startsWith("The art show") }
        row.performClick()
        settle { messages().isNotEmpty() }
        // The old dialog is kept to show that the one after recreation is a new object.
        val shown = sheet()!!.dialog!!

        // the system recreates the activity (a rotation) with the sheet open: the sheet is restored and shows its dialog again
        activity = controller.recreate().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        // The newest dialog is a bottom sheet that is not the one from before, so the restored
        // sheet built and showed a new dialog.
        assertTrue(ShadowDialog.getLatestDialog() is BottomSheetDialog)
        assertNotSame(shown, ShadowDialog.getLatestDialog())
    }

    @Test
    fun underTheUnreadFilterAThreadReadWhileItsSheetWasOpenLeavesTheListWhenTheSheetCloses() {
        signIn()
        center()!!.binding.switchUnread.isChecked = true
        // The adapter's count and the attached rows are both awaited at 1, so getChildAt(0) below
        // finds a row.
        settle { list()?.adapter?.itemCount == 1 && list()?.childCount == 1 }
        assertEquals("Messages (1)", center()!!.binding.tabs.getTabAt(0)!!.text.toString())

        // the unread thread (ct-601) opens in the sheet; it is read meanwhile (the server's read mark, as the class's chat
        // list sets it: opening a thread in the sheet sends none)
        list()!!.getChildAt(0).performClick()
        settle { messages().isNotEmpty() }
        // The thread is marked read only on the server while the sheet is open; unread_count is
        // stored as the text "0".
        server.store.update("chat_threads", "id", "ct-601") { it.addProperty("seen", true); it.addProperty("unread_count", "0") }

        // closed, the unread list loads again, without it
        sheet()!!.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Once the sheet is gone, the unread list loads again from the server and now has no rows.
        settle { sheet() == null && list()?.adapter?.itemCount == 0 }
        assertNull(sheet())
        assertEquals(0, list()!!.adapter!!.itemCount)
        // The title's count follows the server too, dropping from 1 to 0.
        assertEquals("Messages (0)", center()!!.binding.tabs.getTabAt(0)!!.text.toString())
    }

    /**
     * One server for the class, started before any test.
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
