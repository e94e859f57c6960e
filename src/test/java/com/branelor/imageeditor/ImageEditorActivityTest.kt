package com.branelor.imageeditor

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import app.audio.AttachmentMapper
import app.imageedit.ImageEdit
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentsBottomSheetDialog
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The image editor, opened by the attachments sheet's gallery button: a picked photo's alt text goes up with it. */
@RunWith(RobolectricTestRunner::class)
class ImageEditorActivityTest {

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private lateinit var activity: MainActivity
    private lateinit var sheet: AttachmentsBottomSheetDialog

    /** A student signs in on the rooms side; [open] opens the sheet as an assignment's submission or a form's answer does. */
    private fun openSheet(open: (FragmentManager) -> Unit = { AttachmentMapper.showAttachments(it, arrayListOf(), arrayListOf(), "assignments", {}, {}) }) {
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("jordan.lee@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("cedar-path-19")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        settle { activity.findViewById<EditText>(R.id.username) == null }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        open(host)
        settle { host.fragments.filterIsInstance<AttachmentsBottomSheetDialog>().firstOrNull()?.view != null }
        sheet = host.fragments.filterIsInstance<AttachmentsBottomSheetDialog>().first()
    }

    private fun photo(name: String) = File(activity.filesDir, name).also {
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    /** The gallery button: the notice on sharing photos first, then the photo picker, answered with [picked]. */
    private fun pick(picked: Intent) {
        sheet.requireView().findViewById<View>(R.id.attachments_gallery_button)!!.performClick()
        settle { sheet.childFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.btn_positive) != null } }
        sheet.childFragmentManager.fragments.first().requireView().findViewById<View>(R.id.btn_positive)!!.performClick()
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked)
    }

    @Test
    fun aPickedPhotoWithItsAltTextIsHandedBackAndUploaded() {
        openSheet()
        pick(Intent().setData(Uri.fromFile(photo("science-fair.png"))))

        // the editor opens on the photo; Done stays off until its alt text is typed
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val start = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImageEditorActivity::class.java.name, start.intent.component!!.className)
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, start.intent).setup().get()
        settle { editor.viewModel.selectedImage.value != null }
        val done = editor.findViewById<View>(R.id.actionsContainer)!!
        assertFalse(done.isEnabled)
        editor.findViewById<EditText>(R.id.descriptionInput)!!.setText("Two students at the science fair")
        assertTrue(done.isEnabled)
        done.performClick()

        // it hands the image back with its alt text; the sheet uploads it
        val result = shadowOf(editor).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val images = result.getParcelableArrayListExtra<ImageEdit>("images")!!
        assertEquals("Two students at the science fair", images.single().imageDescription)
        shadowOf(activity).receiveResult(start.intent, Activity.RESULT_OK, result)
        settle { sheet.viewModel.attachedFiles.isNotEmpty() }
        val attachment = sheet.viewModel.attachedFiles.single()
        assertEquals("Two students at the science fair", attachment.alt_text)
        // the sheet puts the photo as it decoded it (a JPEG) to the URL the server gave
        assertEquals("science-fair.png", attachment.fileName)
        assertArrayEquals(byteArrayOf(-1, -40), server.attachments.file(attachment.id)!!.copyOf(2))
    }

    @Test
    fun photosPickedTogetherReachTheEditorCopiedWithTheFirstSelected() {
        // a form's answer of up to three files: the picker takes several photos
        openSheet { AttachmentMapper.show(it, arrayListOf(), null, "forms_attachments", {}, null, {}, 0, 0, 3) }
        val first = photo("bake-sale.png")
        val second = photo("choir.png")
        pick(Intent().apply {
            clipData = ClipData.newRawUri(null, Uri.fromFile(first)).apply { addItem(ClipData.Item(Uri.fromFile(second))) }
        })

        // the sheet's loader copies each photo to a file of its own and selects the first for the editor
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val start = shadowOf(activity).nextStartedActivityForResult
        val images = start.intent.getParcelableArrayListExtra<ImageEdit>("images")!!
        assertEquals(listOf(Uri.fromFile(first), Uri.fromFile(second)), images.map { it.uri })
        assertEquals(listOf(true, false), images.map { it.selected })
        assertTrue(images.all { it.imageFile!!.exists() && it.imageFile!!.parentFile != activity.filesDir })
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, start.intent).setup().get()
        settle { editor.viewModel.selectedImage.value != null }
        assertEquals(2, editor.viewModel.images.value!!.size)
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
