package com.branelor.attachments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.attachments.coroutines.Link
import app.audio.AttachmentMapper
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.provider.domain.Attachment
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.io.File
import java.time.Duration

/** The attachments sheet, opened by its launcher from the rooms screen: a document uploaded, links checked. */
@RunWith(RobolectricTestRunner::class)
class AttachmentsBottomSheetDialogTest {

    private lateinit var activity: MainActivity
    private var files: List<Attachment>? = null
    private var links: List<Link>? = null

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** The screens' fragment manager, where an assignment's screen shows the sheet. */
    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
    private inline fun <reified T> shown() = host().fragments.filterIsInstance<T>().firstOrNull()

    /** Signs the student in on the rooms side and opens the sheet as an assignment's submission does. */
    private fun openSheet(): AttachmentsBottomSheetDialog {
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("jordan.lee@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("cedar-path-19")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        settle { activity.findViewById<EditText>(R.id.username) == null }
        AttachmentMapper.showAttachments(host(), arrayListOf(), arrayListOf(), "assignments", { files = it }, { links = it })
        settle { shown<AttachmentsBottomSheetDialog>()?.view != null }
        return shown()!!
    }

    @Test
    fun aPickedDocumentIsUploadedAndHandedBack() {
        val sheet = openSheet()
        val document = File(activity.filesDir, "field-trip-form.pdf").apply { writeBytes("%PDF-1.4 permission slip".toByteArray()) }

        // the document button opens the documents picker; it answers with the file
        sheet.requireView().findViewById<View>(R.id.attachments_document_button)!!.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(document)))

        // created on the server, put to the URL it gave, then part of the sheet's attachments
        settle { sheet.viewModel.attachedFiles.isNotEmpty() }
        val attachment = sheet.viewModel.attachedFiles.single()
        assertEquals("field-trip-form.pdf", attachment.fileName)
        assertArrayEquals(document.readBytes(), server.attachments.file(attachment.id))
        val served = OkHttpClient().newCall(Request.Builder().url(attachment.public_url).build()).execute()
        assertEquals("%PDF-1.4 permission slip", served.body!!.string())

        // closing the sheet hands it back
        sheet.dismiss()
        assertEquals(listOf(attachment), files)
    }

    @Test
    fun aLinkTheLinkSheetsRefuseIsNotAdded() {
        val sheet = openSheet()
        fun linkSheet(button: Int, kind: Class<*>, field: Int, url: String): View {
            sheet.requireView().findViewById<View>(button)!!.performClick()
            settle { host().fragments.any { kind.isInstance(it) && it.view != null } }
            val root = host().fragments.first { kind.isInstance(it) }.requireView()
            root.findViewById<EditText>(field)!!.setText(url)
            return root.findViewById<View>(R.id.material_button)!!
        }

        // a Drive link that is no web address: the Drive sheet's check refuses it
        val driveAdd = linkSheet(R.id.attachments_drive_button, GoogleDriveLinkBottomSheetDialog::class.java, R.id.required_field_text_input_edit_text, "https://drive google com/file/d/1")
        driveAdd.performClick()
        assertTrue(shown<GoogleDriveLinkBottomSheetDialog>()!!.isAdded)
        shown<GoogleDriveLinkBottomSheetDialog>()!!.dismiss()
        // not http or https: the link sheet keeps its button off, and refuses it
        val add = linkSheet(R.id.attachments_link_button, InsertLinkBottomSheetDialog::class.java, R.id.edit_form_view_4, "ftp://files.example/reading-list.pdf")
        assertFalse(add.isEnabled)
        add.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.viewModel.links.value!!.isEmpty())

        // a web address is added, and the sheet closes handing it back
        add.rootView.findViewById<EditText>(R.id.edit_form_view_4)!!.setText("https://library.example/reading-list")
        assertTrue(add.isEnabled)
        add.performClick()
        settle { links != null }
        assertEquals(listOf(Link("https://library.example/reading-list")), links)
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
