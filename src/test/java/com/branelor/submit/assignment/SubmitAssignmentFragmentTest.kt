/*
 * Drives the submit screen end to end under Robolectric against a stub server. Each test signs a
 * student in through the real login form, then reaches the screen by the stream's button or a deep
 * link, acts on its views, and checks both the UI and the records the stub server stored. The
 * tests wait for asynchronous work only through settle, which polls a condition while advancing
 * the main looper. One stub server serves the whole class, so the test that cuts a chat thread's
 * participants depends on the After hook to restore them for the tests that follow.
 */
package com.branelor.submit.assignment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.chat.ChatRepository
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.branelor.app.R
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.chat.provider.domain.models.ChatParticipant
import com.branelor.chat.provider.domain.models.Message
import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker
import com.google.gson.JsonArray
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/**
 * Submitting an assignment (submit_assignment): opened from the stream's link, turning the work in, leaving with
 * unsaved changes, a message to the teacher, and the retry of a message that failed (AssignmentMessageThreadWorker).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SubmitAssignmentFragmentTest {

    private lateinit var activity: MainActivity

    /**
     * Polls for up to 20 seconds. Each round advances the main looper by 50 ms of Robolectric time
     * and also sleeps 50 ms of real time, so work on other threads, such as calls to the stub
     * server, can progress. On timeout it returns silently, so the caller's next assertion is what
     * reports the failure.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * The app's generated component, read from the running application; classes() and the chat
     * repository lookup both go through it.
     */
    private fun component() = (activity.application as BaseApplication).generatedComponent() as AppComponentImpl

    private fun classes() = component().classesStateManager.get() as ClassesStateManager

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager

    /**
     * Only a fragment whose view exists counts, so this is null until the screen is created;
     * callers use safe calls while they wait.
     */
    private fun screen() = host().fragments.filterIsInstance<SubmitAssignmentFragment>().firstOrNull { it.view != null }

    /**
     * Reads the stub server's stored submission record by id; the !! makes a missing record fail
     * the test at once.
     */
    private fun submission(id: String) = server.store.find("submissions", "id", id)!!

    /** A view of the screen showing [text]. */
    private fun withText(root: View, text: String): View? = when {
        // Depth-first search in child order: the root itself wins if it matches, otherwise the
        // first matching descendant is returned.
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }

    /** Signs the student in on the rooms side; the sign-in selects Algebra I (c-701). */
    private fun signIn() {
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        // Gives this test's application its own WorkManager, so work enqueued later, including the
        // retry worker, runs under this application's configuration.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("jordan.lee@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("cedar-path-19")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
        // the chat's configuration (its service's address), which the screen's chat calls need
        val prefs = component().sharedPreferences.get() as app.prefs.SharedPreferencesManager
        // The same key is checked a second time, through the injected preferences manager the
        // screen uses, and not only through the raw preferences file.
        settle { !prefs.getString("chat_url", null).isNullOrEmpty() }
    }

    /** Opens assignment [id] through the screen's link (the classwork's and the stream's). */
    private fun open(id: String) {
        signIn()
        // Reaches the screen by deep link rather than by tapping; the assignment id travels as a
        // query parameter.
        activity.navController.navigate(Uri.parse("school-app://rooms/assignment/submit?assignmentId=$id"))
        // A non-empty title is the sign that the assignment's details have loaded into the
        // binding.
        settle { screen()?.binding?.tvTitle?.text?.isNotEmpty() == true }
    }

    private fun latestDialog(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    @Test
    fun theStreamsLinkOpensTheAssignmentAndTurningInWithTextAndALinkStoresTheWork() {
        signIn()
        // The assignment's button is in the stream, so the stream section must be selected first.
        classes().selectSection(HomeDestination.STREAMS)
        // the assignment's button in the stream follows school-app://rooms/assignment/submit?assignmentId=sp-9002
        val button = { activity.findViewById<View>(R.id.rv_streams_list)?.let { withText(it, activity.getString(R.string.score_line_add)) } }
        // The button is found by its visible text, and the stream list may not be laid out yet, so
        // the lookup is retried until it appears.
        settle { button() != null }
        button()!!.performClick()
        settle { screen()?.binding?.tvTitle?.text?.isNotEmpty() == true }
        assertEquals(R.id.submit_assignment, activity.navController.currentDestination?.id)
        val binding = screen()!!.binding
        assertEquals("Worksheet 3.2", binding.tvTitle.text.toString())
        assertEquals("Priya Patel", binding.tvTeacherName.text.toString())

        // the response, and a link through the attachments sheet (a link added closes it and hands it back)
        binding.etMessage.setText("All 20 problems are done.")
        binding.bAddAttachment.performClick()
        // Each bottom sheet is a child fragment of the nav host; the test waits for its view
        // before it reaches into it.
        settle { host().fragments.any { it is AttachmentsBottomSheetDialog && it.view != null } }
        host().fragments.first { it is AttachmentsBottomSheetDialog }.requireView().findViewById<View>(R.id.attachments_link_button)!!.performClick()
        settle { host().fragments.any { it is InsertLinkBottomSheetDialog && it.view != null } }
        val linkSheet = host().fragments.first { it is InsertLinkBottomSheetDialog }.requireView()
        linkSheet.findViewById<EditText>(R.id.edit_form_view_4)!!.setText("https://docs.example/worksheet-3-2")
        linkSheet.findViewById<View>(R.id.material_button)!!.performClick()
        // The link is handed back asynchronously, so the test waits until the view model's
        // attachment list is non-empty.
        settle { screen()!!.viewModel.attachments.value.orEmpty().isNotEmpty() }
        // Typed text plus an added link mark the screen as changed; this is the state the discard
        // prompt in another test depends on.
        assertEquals(true, screen()!!.viewModel.hasChanges.value)

        // turned in: the server stores the response and the link, and the work is turned in; the screen closes
        binding.bCreate.performClick()
        // Both conditions must hold: the server has flagged the submission as turned in, and the
        // screen has navigated away. Checking only the flag could let the assertions run before
        // the screen closes.
        settle { submission("s-8001").get("turned_in").asBoolean && activity.navController.currentDestination?.id != R.id.submit_assignment }
        val stored = submission("s-8001")
        assertEquals("turned_in", stored.get("status").asString)
        assertEquals("All 20 problems are done.", stored.getAsJsonObject("content").get("body").asString)
        // The link is stored as the first attachment of the content, under public_url.
        assertEquals("https://docs.example/worksheet-3-2",
            stored.getAsJsonObject("content").getAsJsonArray("attachments")[0].asJsonObject.get("public_url").asString)
        assertTrue(activity.navController.currentDestination?.id != R.id.submit_assignment)
    }

    @Test
    fun workThatNeedsAFileIsNotTurnedInWithoutOne() {
        // the slope set: past due and not turned in (its chip says so); it requires a submission
        open("a-7103")
        val binding = screen()!!.binding
        assertEquals(View.VISIBLE, binding.bOptions.visibility)
        assertEquals("Overdue", binding.bOptions.text.toString())
        binding.etMessage.setText("Slopes: 2, -1/2, 3.")
        binding.bCreate.performClick()
        // A fixed idle is used instead of settle because the expected result is that nothing
        // leaves: no turn-in and no navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // statusCode holds a string resource id; it should name the file-required message.
        assertEquals(R.string.assignment_file_required_h36sub, screen()!!.viewModel.statusCode.value)
        // The server record is untouched, so the refusal happened on the client before any turn-in
        // was stored.
        assertEquals("missing", submission("s-8004").get("status").asString)
        assertEquals(R.id.submit_assignment, activity.navController.currentDestination?.id)
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirst() {
        open("a-7104")
        // no changes: back leaves at once
        activity.onBackPressedDispatcher.onBackPressed()
        settle { activity.navController.currentDestination?.id != R.id.submit_assignment }
        assertTrue(activity.navController.currentDestination?.id != R.id.submit_assignment)

        // The screen is opened again by the same link, so the second half starts from a fresh,
        // unedited screen.
        activity.navController.navigate(Uri.parse("school-app://rooms/assignment/submit?assignmentId=a-7104"))
        settle { screen()?.binding?.tvTitle?.text?.isNotEmpty() == true }
        screen()!!.binding.etMessage.setText("Half of the lab is done.")
        activity.onBackPressedDispatcher.onBackPressed()
        // Typing alone counts as a change, so back now shows an AlertDialog instead of leaving.
        settle { latestDialog()?.isShowing == true }
        val dialog = latestDialog()!!
        assertEquals(activity.getString(R.string.discard_changes_message_h36sub), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // kept: the screen stays
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.submit_assignment, activity.navController.currentDestination?.id)
        // left
        activity.onBackPressedDispatcher.onBackPressed()
        // ShadowDialog still returns the first, dismissed dialog, so the wait requires a different
        // instance that is showing.
        settle { latestDialog() !== dialog && latestDialog()?.isShowing == true }
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { activity.navController.currentDestination?.id != R.id.submit_assignment }
        assertTrue(activity.navController.currentDestination?.id != R.id.submit_assignment)
    }

    @Test
    fun aQuestionToTheTeacherReachesTheTeachersThreadAndABlankOneIsRetriedAndReported() {
        open("a-7104")
        // The question controls live in the teacher card, which must be expanded before they are
        // usable.
        val card = screen()!!.binding.teacherInfo
        card.findViewById<View>(R.id.expand_button)!!.performClick()
        card.findViewById<EditText>(R.id.et_question_text)!!.setText("Is the lab graded on accuracy?")
        // the counter follows the typing: 30 of the 500 characters
        assertEquals("30/500", card.findViewById<TextView>(R.id.tv_text_length)!!.text.toString())
        card.findViewById<View>(R.id.btn_send)!!.performClick()
        // the thread of Jordan and Priya Patel in Algebra I
        val asked = { server.store.where("chat_messages", "chat_thread_id", "ct-604").any { it.get("content").asString == "Is the lab graded on accuracy?" } }
        settle { asked() }
        assertTrue(asked())

        // a blank question: the server refuses it, the message is stored as failed and retried by the worker,
        // which fails too; the screen says so
        val dialogBefore = latestDialog()
        card.findViewById<View>(R.id.expand_button)!!.performClick()
        // This send goes out with no new text typed into the field.
        card.findViewById<View>(R.id.btn_send)!!.performClick()
        // dialogBefore may be null; the reference comparison still requires a fresh dialog that is
        // showing.
        settle { latestDialog() !== dialogBefore && latestDialog()?.isShowing == true }
        val dialog = latestDialog()
        assertNotNull(dialog)
        assertEquals(activity.getString(R.string.message_teacher_failed_h36sub), dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /**
     * Deep-copied when each test instance is built, so the After hook can restore ct-604's
     * original participants even after a test has replaced them in the shared store.
     */
    private val teachersThread = server.store.find("chat_threads", "id", "ct-604")!!.deepCopy()

    @org.junit.After
    fun restoreTheThread() {
        // Runs after every test and puts the saved participants back. Without it, the cut made in
        // the retry-worker test would carry over into any later test of the class that uses the
        // thread.
        server.store.update("chat_threads", "id", "ct-604") { it.add("participants", teachersThread.get("participants")) }
    }

    @Test
    fun theRetryWorkerSendsAFailedMessageAgainAndMarksItSent() {
        signIn()
        val chat = component().chatRepository.get() as ChatRepository
        // Id and deliveryId are equal. The message belongs to thread ct-604 and is created with
        // status 2, the value the end of this test calls failed.
        val failed = Message("6560000000000000000000a1", "6560000000000000000000a1", "ct-604", "2026-12-15T09:00:00.0Z",
            ChatParticipant("103", "103"), emptyList(), "Can I hand the poster in on Monday?", status = 2)
        // Saved only in the local chat store; nothing is sent to the server here, which is left to
        // the worker.
        runBlocking { chat.saveMessage(failed) }
        // The worker finds the message by the message_id input, so the id must match the saved
        // one.
        val request = OneTimeWorkRequest.Builder(AssignmentMessageThreadWorker::class.java)
            .setInputData(Data.Builder().putString("message_id", failed.id).build()).build()
        val workManager = WorkManager.getInstance(activity)
        workManager.enqueue(request)
        // isFinished covers succeeded, failed and cancelled, so the assertion below tells which of
        // them happened.
        settle { workManager.getWorkInfoById(request.id).get()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)
        // on the server once, and stored as sent
        assertEquals(1, server.store.where("chat_messages", "content", "Can I hand the poster in on Monday?").size)
        // The message is read back by its own id; its status has moved from 2 to 3.
        assertEquals(3, runBlocking { chat.loadChatThread(failed.id) }.status)

        // a message of a thread that is no longer the student's: the retry fails and it stays failed
        server.store.update("chat_threads", "id", "ct-604") {
            // Keeps only the first entry of the thread's participants, so the retry that follows
            // is expected to be refused.
            it.add("participants", JsonArray().apply { add(it.getAsJsonArray("participants")[0]) })
        }
        // Same thread and sender, but a new id, delivery id and content, so its server record can
        // be told apart from the first message.
        val refused = failed.copy(id = "6560000000000000000000a2", deliveryId = "6560000000000000000000a2", content = "Are we done?")
        runBlocking { chat.saveMessage(refused) }
        val retry = OneTimeWorkRequest.Builder(AssignmentMessageThreadWorker::class.java)
            .setInputData(Data.Builder().putString("message_id", refused.id).build()).build()
        workManager.enqueue(retry)
        settle { workManager.getWorkInfoById(retry.id).get()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.FAILED, workManager.getWorkInfoById(retry.id).get()!!.state)
        // Status stays 2 after the failed retry.
        assertEquals(2, runBlocking { chat.loadChatThread(refused.id) }.status)
        // No record with this content exists, so the refused send left nothing on the server.
        assertTrue(server.store.where("chat_messages", "content", "Are we done?").isEmpty())
    }

    /**
     * One stub server is started for the whole class and installed before any test runs;
     * DeviceKeyStore.install is called before it starts.
     */
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            DeviceKeyStore.install()
            server = StubServer().start().install()
        }

        /**
         * Closes the shared server after the last test of the class.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
