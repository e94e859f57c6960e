/*
 * Robolectric tests of the chat thread's bottom sheets, shown straight on MainActivity's fragment
 * manager after a real sign-in. The sheets are fed MessageUI values built in the test. The options
 * sheet reports each choice through its callback, which the test collects in order. The
 * failed-message sheet gets two lambdas, and the test records which one each card runs. The
 * remove-flag sheet is bound to the activity's main view model and acts on the stub server, whose
 * store the test then reads.
 */
package com.branelor.chat.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.KeyEvent
import android.widget.EditText
import app.chat.flags.MessageFlagStatus
import app.chat.messages.FeatureSelectorAdapter
import app.classes.api.ClassesStateManager
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ReporterUI
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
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

/** The thread's sheets over the signed-in guardian's rooms, shown as the thread shows them (the thread screen is not in yet). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MessageSheetsTest {

    /**
     * Set by `signIn`, which each test calls first.
     */
    private lateinit var activity: MainActivity

    /**
     * Each round advances the paused main looper by 50 ms and sleeps 50 ms of real time. It gives
     * up silently after 20 s, leaving the failure to the next assertion.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Returns only after sign-in has finished, so no sign-in step runs while a sheet is open.
     */
    private fun signIn() {
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // Read once here, because the sheet tests do not need the class state after sign-in.
        val classes = ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl).classesStateManager.get() as ClassesStateManager
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes.classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
    }

    /** Priya's message cm-6010, which Dana (101) flagged (flag mf-6010). */
    private val flaggedByMe = MessageUI(id = "cm-6010", chatThreadId = "ct-601", content = "Yes, on Friday.",
        createdBy = RecipientUI(userId = "t-801"), isFlagged = true,
        flagDetails = FlagDetailsUI(MessageFlagStatus.MESSAGE_FLAG_STATUS_UNRESOLVED, "mf-6010", ReporterUI(userId = "101")))

    /**
     * Whether the view with that id in the sheet is VISIBLE. INVISIBLE and GONE both count as not
     * shown, and a missing view throws.
     */
    private fun shown(sheet: androidx.fragment.app.DialogFragment, id: Int) = sheet.requireView().findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun messageOptionsOfferOwnAndOthersOptionsAndTheFailedSheetReachesItsListener() {
        signIn()
        // Collects each option the sheets report, in tap order.
        val chosen = mutableListOf<FeatureSelectorAdapter>()
        val own = MessageUI(id = "cm-6009", chatThreadId = "ct-601", createdBy = RecipientUI(userId = "101"))
        // The message's author, 101, is the same user id passed to the sheet, so the sheet should
        // offer the author's own options.
        var sheet = MessageOptionsBottomSheetDialog.show(activity.supportFragmentManager, true, "101", own, false, true) { chosen += it }
        settle { sheet.view != null }
        // The author's own message gets the secondary, tertiary and action rows and neither report
        // row nor remove-flag row.
        assertTrue(shown(sheet, R.id.secondary_text) && shown(sheet, R.id.tertiary_text) && shown(sheet, R.id.action_button))
        assertFalse(shown(sheet, R.id.btn_report_message) || shown(sheet, R.id.btn_remove_flag))
        sheet.requireView().findViewById<View>(R.id.tertiary_text)!!.performClick()
        // A null dialog means the sheet was dismissed after the tap.
        settle { sheet.dialog == null }

        val other = MessageUI(id = "cm-6012", chatThreadId = "ct-601", createdBy = RecipientUI(userId = "t-801"))
        // The author here, t-801, differs from the user id, so the author's own rows are hidden
        // and only report is offered.
        sheet = MessageOptionsBottomSheetDialog.show(activity.supportFragmentManager, true, "101", other, false, false) { chosen += it }
        settle { sheet.view != null }
        assertFalse(shown(sheet, R.id.secondary_text) || shown(sheet, R.id.tertiary_text) || shown(sheet, R.id.btn_remove_flag))
        sheet.requireView().findViewById<View>(R.id.btn_report_message)!!.performClick()
        settle { sheet.dialog == null }

        sheet = MessageOptionsBottomSheetDialog.show(activity.supportFragmentManager, true, "101", flaggedByMe, false, false) { chosen += it }
        settle { sheet.view != null }
        // This message is already flagged by user 101, so neither report row shows and remove-flag
        // is offered instead.
        assertFalse(shown(sheet, R.id.btn_report_message) || shown(sheet, R.id.btn_report_message_disabled))
        sheet.requireView().findViewById<View>(R.id.btn_remove_flag)!!.performClick()
        settle { sheet.dialog == null }
        // The three taps in order: tertiary gives MESSAGE_INFO, report gives FLAG, and remove-flag
        // gives UNFLAG.
        assertEquals(listOf(FeatureSelectorAdapter.MESSAGE_INFO, FeatureSelectorAdapter.FLAG, FeatureSelectorAdapter.UNFLAG), chosen)

        val failed = mutableListOf<String>()
        // The first lambda records "delete" and the second "resend".
        var failedSheet = MessageFailedBottomSheetDialog.newInstance({ failed += "delete" }, { failed += "resend" })
        failedSheet.show(activity.supportFragmentManager, "failed")
        settle { failedSheet.view != null }
        // The expected order below shows the primary card runs the second lambda, "resend".
        failedSheet.requireView().findViewById<View>(R.id.primary_card)!!.performClick()
        settle { failedSheet.dialog == null }
        failedSheet = MessageFailedBottomSheetDialog.newInstance({ failed += "delete" }, { failed += "resend" })
        failedSheet.show(activity.supportFragmentManager, "failed")
        settle { failedSheet.view != null }
        // The secondary card runs the first lambda, "delete".
        failedSheet.requireView().findViewById<View>(R.id.secondary_card)!!.performClick()
        settle { failedSheet.dialog == null }
        assertEquals(listOf("resend", "delete"), failed)
    }

    @Test
    fun removingTheUsersFlagTakesItOffOnTheServerAndClosesTheSheetAndAnotherUsersFlagStays() {
        // This test shows sheets for message cm-6009, whose flag belongs to another user, and
        // cm-6010, whose flag belongs to the signed-in user 101.
        signIn()
        // the teacher's flag of cm-6009: the service refuses, the sheet stays open
        val other = RemoveMessageFlagBottomSheetDialog.newInstance(MessageUI(id = "cm-6009", isFlagged = true,
            flagDetails = FlagDetailsUI(MessageFlagStatus.MESSAGE_FLAG_STATUS_UNRESOLVED, "mf-6009", ReporterUI(userId = "t-801"))),
            activity.mainViewModel)
        other.show(activity.supportFragmentManager, "remove")
        settle { other.view != null }
        other.requireView().findViewById<View>(R.id.btn_remove_flag)!!.performClick()
        // Waits until the removal request has finished rather than for the dialog to close,
        // because the refused case keeps it open.
        settle { other.viewModel.flagRemovalInProgress.value == false }
        // The dialog is still showing after the refusal.
        assertTrue(other.dialog!!.isShowing)
        // The server still holds cm-6009's single flag.
        assertEquals(1, server.store.find("chat_messages", "id", "cm-6009")!!.getAsJsonArray("flags").size())
        // the back key's release closes it
        other.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle { other.dialog == null }
        assertNull(other.dialog)

        val sheet = RemoveMessageFlagBottomSheetDialog.newInstance(flaggedByMe, activity.mainViewModel)
        sheet.show(activity.supportFragmentManager, "remove")
        settle { sheet.view != null }
        sheet.requireView().findViewById<View>(R.id.btn_remove_flag)!!.performClick()
        // After a successful removal the sheet dismisses itself.
        settle { sheet.dialog == null }
        val message = server.store.find("chat_messages", "id", "cm-6010")!!
        // On the server, cm-6010 ends with no flags and `is_flagged` false.
        assertEquals(0, message.getAsJsonArray("flags").size())
        assertFalse(message.get("is_flagged").asBoolean)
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
