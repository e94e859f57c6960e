/*
 * Robolectric tests of a thread's attachments: a file shown in a message bubble, a voice recording
 * uploaded and sent, a file downloaded into a picked document, and an image thumbnail in the
 * compose box. `openThread` signs in and selects the second ward's class. It then opens Messages
 * and the first thread, and returns once `thread()` finds the MessagesThreadFragment with messages
 * laid out. The tests then act on that fragment, its view model and its child fragments. They
 * check the result on screen, in Robolectric's shadow of started activities, and in the stub
 * server's store.
 */
package com.branelor.chat.ui

import com.branelor.core.ui.forgetEarlierTestsSnackbar
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AttachmentImageBinding
import app.binding.FileAttachmentBinding
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.pririlor.flows.FeatureAdapter
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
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
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** A chat thread's attachments: a message's file in its bubble, and a voice message recorded and sent as an attachment. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MessageAttachmentsTest {

    /**
     * Set by `openThread`, which every test calls first.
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
     * Reads the ClassesStateManager from the app's generated DI component to check which class is
     * selected.
     */
    private fun classes() =
        ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl).classesStateManager.get() as ClassesStateManager

    /**
     * The navigation host's primary child fragment, or null when that fragment is not a
     * MessagesThreadFragment.
     */
    private fun thread() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment as? MessagesThreadFragment

    /** The texts shown under [view]. */
    private fun shown(view: View?): List<String> = when {
        // Hidden views and their whole subtrees add nothing, so text that is present but not shown
        // does not count.
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Walks the children depth-first, so the texts come out in layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * May be null before the thread screen is shown; callers either use the null-safe `shown` or
     * wait first.
     */
    private fun messages() = activity.findViewById<RecyclerView>(R.id.rv_messages)

    /** Signs the guardian in, picks her ward Leo (his class c-702) and opens Messages from the rooms menu and taps its thread (ct-602). */
    private fun openThread() {
        // Called before the activity is built, so it takes effect before anything in this test
        // runs.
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
        // her ward Leo, whose one class is c-702
        val wards = { activity.findViewById<RecyclerView>(R.id.rv_rooms_menu_wards_selector) }
        // Adapter position 1 is the second entry in the wards selector.
        settle { wards()?.findViewHolderForAdapterPosition(1) != null }
        wards()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The ward click must finish switching the class to c-702 before the feature list is read.
        settle { classes().classState.value.data.id == "c-702" }
        val features = { activity.findViewById<RecyclerView>(R.id.rv_rooms_menu_class_feature_selector) }
        val entry = { (features()?.adapter as FeatureAdapter?)?.currentList.orEmpty().indexOfFirst { it.destination == HomeDestination.MESSAGES } }
        settle { entry() >= 0 && features()!!.findViewHolderForAdapterPosition(entry()) != null }
        features()!!.findViewHolderForAdapterPosition(entry())!!.itemView.performClick()
        val list = { activity.findViewById<RecyclerView>(R.id.messages_list) }
        settle { (list()?.childCount ?: 0) > 0 }
        list()!!.getChildAt(0).performClick()
        // The thread must be loaded before its attachments are checked, so the wait needs both the
        // fragment and at least one laid-out message.
        settle { thread() != null && (messages()?.childCount ?: 0) > 0 }
    }

    @Test
    fun aMessagesFileShowsInItsBubbleAndARecordingIsSentAsAnAudioAttachment() {
        // The microphone: a tone; the player: any file plays 2 s.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Each read fills the requested range with a repeating 0..63 ramp and reports the full
            // size as read. The 10 ms sleep paces reads so a recording grows with wall-clock time.
            override fun readInByteArray(audioData: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                Thread.sleep(10)
                for (i in 0 until size) audioData[offset + i] = (i % 64).toByte()
                return size
            }
        })
        // Every file the shadow player opens reports a duration of 2000 ms.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        openThread()

        // cm-6021's file, in its bubble
        settle { "art-show-checklist.pdf" in shown(messages()) }
        assertTrue("art-show-checklist.pdf" in shown(messages()))

        // the record button opens the recorder; its recording is uploaded and waits in the compose box
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The permission is granted just before the tap, so the recorder can open without a
        // permission request.
        activity.findViewById<View>(R.id.record_button_h35att)!!.performClick()
        // The recorder is a child fragment of the thread found by tag; its view must exist before
        // its binding is used.
        settle { (thread()!!.childFragmentManager.findFragmentByTag("RecordAudioMessageFragment") as RecordAudioMessageFragment?)?.view != null }
        val recorder = thread()!!.childFragmentManager.findFragmentByTag("RecordAudioMessageFragment") as RecordAudioMessageFragment
        // The first toggle starts recording. The settle below spans at least 500 ms, since it ends
        // only when the clock passes `end`, and the second toggle then stops recording.
        recorder.binding.recordToggle.performClick()
        val end = System.currentTimeMillis() + 500
        settle { System.currentTimeMillis() > end }
        recorder.binding.recordToggle.performClick()
        // The send button only appears once recording has stopped.
        settle { recorder.binding.sendButton.isShown }
        recorder.binding.sendButton.performClick()
        // The recording waits in the view model's attachment list until the message is sent.
        settle { thread()!!.chatViewModel.attachmentListLiveData.value.orEmpty().isNotEmpty() }
        val pending = thread()!!.chatViewModel.attachmentListLiveData.value.orEmpty()
        assertEquals(1, pending.size)
        // The file name is passed as the assertion message, so a failed match shows the actual
        // name.
        assertTrue(pending[0].fileName, pending[0].fileName.matches(Regex("Recording_.*\\.wav")))

        // sent with no text: the server stores the message with the uploaded recording
        activity.findViewById<TextInputLayout>(R.id.documentsLayout)!!.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
        // Only messages in ct-602 that carry attachments count, and cm-6021 is left out because it
        // already has a file; what remains is the newly sent message.
        val sent = { server.store.where("chat_messages", "chat_thread_id", "ct-602").filter { (it.getAsJsonArray("attachments")?.size() ?: 0) > 0 && it.get("id").asString != "cm-6021" } }
        settle { sent().isNotEmpty() }
        // Exactly one such message, so a duplicate send fails here.
        assertEquals(1, sent().size)
        val attachment = sent()[0].getAsJsonArray("attachments")[0].asJsonObject
        assertEquals(pending[0].fileName, attachment.get("file_name").asString)
        assertEquals("audio/wav", attachment.get("mime_type").asString)
        // The attachment row the message points to must exist in the server store, or `!!` throws.
        val upload = server.store.find("attachments", "id", attachment.get("id").asString)!!
        // More than 4096 bytes, so the upload held recorded audio and more than a header.
        assertTrue(upload.get("uploaded").asBoolean && upload.get("size").asInt > 4096)
        // and the thread shows it as a voice message in the user's bubble
        settle { activity.findViewById<View>(R.id.playToggle)?.isShown == true }
        assertTrue(activity.findViewById<View>(R.id.playToggle)!!.isShown)
    }

    @Test
    fun aBubblesFileIsDownloadedIntoThePickedDocument() {
        openThread()
        settle { "art-show-checklist.pdf" in shown(messages()) }
        // the teacher's file in its bubble: a tap shows its download button, which opens its options
        fun named(view: View?): View? = when (view) {
            is TextView -> view.takeIf { it.text.toString() == "art-show-checklist.pdf" }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { named(view.getChildAt(it)) }
            else -> null
        }
        // Looks up the data binding of the view that holds the file's name text. A fresh lookup on
        // each call avoids keeping a binding from a recycled row.
        fun file() = DataBindingUtil.findBinding<FileAttachmentBinding>(named(messages())!!)!!
        // The options sheet is a child fragment of the thread screen, found by tag; it is null
        // until shown.
        fun options(): AttachmentOptionsBottomSheetDialog? =
            thread()!!.childFragmentManager.findFragmentByTag("AttachmentOptionsBottomSheetDialog") as AttachmentOptionsBottomSheetDialog?
        fun pickDocument(): Intent {
            // The root tap comes first and reveals the download button, which the next tap uses.
            file().rootLayout.performClick()
            file().downloadButton.performClick()
            settle { options()?.view != null }
            // Download, then the system's document picker asks where to save it
            assertTrue(options()!!.binding.nameText.isShown)
            options()!!.binding.nameText.performClick()
            // The options sheet starts the picker for a result instead of saving the file itself,
            // so the test waits for that start.
            settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
            // `nextStartedActivityForResult` removes the recorded start, so the next
            // `pickDocument` call waits for a new one.
            return shadowOf(activity).nextStartedActivityForResult.intent
        }
        // Null whenever no snackbar is in the window, which lets the waits below poll it.
        val snackbar = { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }

        // the picker cancelled: nothing is saved, the thread says so
        var picker = pickDocument()
        // A cancelled result with no data intent.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null)
        settle { snackbar() != null }
        assertEquals("The file could not be downloaded", snackbar())

        // a document picked: the server's file is written into it
        picker = pickDocument()
        // The picker is a create-document request, with the file's name as the suggested title and
        // the PDF type.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.action)
        assertEquals("art-show-checklist.pdf", picker.getStringExtra(Intent.EXTRA_TITLE))
        assertEquals("application/pdf", picker.type)
        // `deleteOnExit` removes the temp file when the JVM stops.
        val document = File.createTempFile("picked", ".pdf").apply { deleteOnExit() }
        // A file Uri stands in for the document the user picked.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(document)))
        // The content the server stored for cm-6021's first attachment, which the document must
        // end up holding.
        val served = server.store.find("chat_messages", "id", "cm-6021")!!.getAsJsonArray("attachments")[0].asJsonObject.get("content").asString
        // the snackbar shows for a while only: the text it showed is kept
        var told: String? = null
        // Each poll keeps the last non-null snackbar text, so the assertion still sees it after
        // the snackbar hides.
        settle { snackbar()?.let { told = it }; document.length() > 0 && told == "The file was downloaded" }
        // The whole document text must equal the server's stored content.
        assertEquals(served, document.readText())
        assertEquals("The file was downloaded", told)
    }

    @Test
    fun anImageWaitingInTheComposeBoxShowsItsThumbnail() {
        openThread()
        // an image for the next message in the compose box's images row (ThreadCallback 4)
        val photo = File.createTempFile("photo", ".png").apply { deleteOnExit() }
        // Writes a real 40×30 RGB PNG, so the image loader has an actual picture to decode.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo)
        // Setting the view model's live data directly puts the image in the compose box without
        // going through a picker.
        thread()!!.chatViewModel.selectedAttachmentsLiveData.value =
            listOf(AttachmentUI("img-1", "photo.png", Uri.fromFile(photo).toString(), "image/png"))
        val images = { activity.findViewById<RecyclerView>(R.id.images_recycler_view) }
        // The thumbnail view of the first row in the images list, reached through its data
        // binding; it is null until that row is bound.
        val thumbnail = { images()?.getChildAt(0)?.let { DataBindingUtil.getBinding<AttachmentImageBinding>(it) }?.thumbnail }
        // the placeholder, then the picture Glide loaded
        settle { thumbnail()?.drawable != null }
        // The first drawable must be a GradientDrawable, shown before the bitmap replaces it.
        assertTrue(thumbnail()!!.drawable is GradientDrawable)
        settle { thumbnail()!!.drawable is BitmapDrawable }
        assertTrue(thumbnail()!!.drawable is BitmapDrawable)
        // The thumbnail's content description is the attachment's file name.
        assertEquals("photo.png", thumbnail()!!.contentDescription)
    }

    companion object {
        /**
         * Shared by all three tests and started once in `startServer`.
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
