/*
 * Robolectric test that starts MainActivity with an announcement push, signs a guardian in, and
 * waits for the announcement sheet to list two attachments. It then taps the second attachment and
 * checks the viewer: its title, the URL its WebView loaded, which navigation button shows, and the
 * progress bar. Finally it steps back to the first attachment and forward again. Every wait goes
 * through settle, which polls helpers that read the nav host's child fragments. One stub server,
 * started before any test in the class, serves all the requests.
 */
package com.branelor.attachments

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.di.AppComponentImpl
import app.prefs.SharedPreferencesManager
import com.branelor.app.R
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The attachment viewer, opened from an announcement's sheet. */
@RunWith(RobolectricTestRunner::class)
class AttachmentViewerFragmentTest {

    private lateinit var activity: MainActivity

    /**
     * Polls for up to 20 s. Each pass advances the main looper 50 ms and sleeps 50 ms of real
     * time, so server replies on other threads can arrive. On timeout it returns silently, so a
     * condition that never held fails at the next assertion or `!!`.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * The screens live in the nav host's child fragment manager; `!!` throws if the nav host is
     * not attached yet.
     */
    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
    /**
     * Returns null until the sheet is added, so settle lambdas can poll it safely.
     */
    private fun sheet() = host().fragments.filterIsInstance<AnnouncementDetailFragment>().firstOrNull()
    private fun viewer() = host().fragments.filterIsInstance<AttachmentViewerFragment>().firstOrNull()

    @Test
    fun theSecondAttachmentTappedShowsInTheViewer() {
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        // Installs a WorkManager built from the app's own configuration before the activity
        // starts, so code that asks for WorkManager finds an instance.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        ((app.generatedComponent() as AppComponentImpl).sharedPreferences.get() as SharedPreferencesManager)
            .putBoolean("key_language_preference", true)
        // a push of the Algebra I announcement with a link and a PDF; the guardian signs in
        val push = Intent(Intent.ACTION_MAIN).putExtra("content_type", "announcement")
            .putExtra("content", """{"class_id": "c-701", "stream_id": "sp-9001", "wards_ids": ["w-501"]}""")
        // The extras make the activity open the announcement described in the JSON once the
        // sign-in completes.
        activity = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // A missing sheet, binding or adapter counts as 0, so the wait ends only when both
        // attachments are listed.
        settle { (sheet()?.binding?.attachmentsList?.adapter?.itemCount ?: 0) == 2 }
        val files = sheet()!!.binding.attachmentsList
        // Without a measure and layout the RecyclerView binds no holders, and
        // `findViewHolderForAdapterPosition` would return null.
        files.measure(0, 0); files.layout(0, 0, 1000, 1000)
        // Position 1 is the second of the two, the PDF.
        files.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        settle { viewer()?.view != null && viewer()!!.binding.toolbar.title != null }
        assertEquals(R.id.attachmentViewerFragment, activity.navController.currentDestination?.id)
        val binding = viewer()!!.binding
        assertEquals("chapter3-review.pdf", binding.toolbar.title.toString())
        assertEquals("https://docs.google.com/viewerng/viewer?url=https://app.example/uploads/chapter3-review.pdf",
            shadowOf(binding.webView).lastLoadedUrl)
        // the second of two: the previous button shows, the next does not
        assertEquals(View.VISIBLE, binding.actionButton.visibility)
        assertEquals(View.GONE, binding.floatingButton.visibility)
        // the page done: the progress bar hides
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        // Robolectric's WebView loads nothing, so the test calls the client's page-finished
        // callback itself to trigger the hide.
        shadowOf(binding.webView).webViewClient.onPageFinished(binding.webView, shadowOf(binding.webView).lastLoadedUrl)
        assertEquals(View.GONE, binding.progressBar.visibility)

        // back to the first, the link: its page shows, and only the next button
        binding.actionButton.performClick()
        settle { binding.toolbar.title == "https://app.example/algebra/chapter-3" }
        assertEquals("https://app.example/algebra/chapter-3", shadowOf(binding.webView).lastLoadedUrl)
        assertEquals(View.GONE, binding.actionButton.visibility)
        assertEquals(View.VISIBLE, binding.floatingButton.visibility)

        // next, onto the last again: the next button hides at once, the previous one shows
        binding.floatingButton.performClick()
        settle { binding.toolbar.title == "chapter3-review.pdf" }
        assertEquals("chapter3-review.pdf", binding.toolbar.title.toString())
        assertEquals(View.VISIBLE, binding.actionButton.visibility)
        assertEquals(View.GONE, binding.floatingButton.visibility)
    }

    companion object {
        /**
         * Shared by every test in the class; started once in startServer and closed in stopServer.
         */
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // Installed before the server is started and installed.
            DeviceKeyStore.install()
            server = StubServer().start().install()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
