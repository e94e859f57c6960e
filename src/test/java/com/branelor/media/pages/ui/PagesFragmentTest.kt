package com.branelor.media.pages.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager
import org.robolectric.RuntimeEnvironment
import android.view.accessibility.AccessibilityNodeInfo
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.media.pages.ActivityNavigationAction
import app.media.pages.MediaPagesState
import app.media.pages.PagesAvailable
import app.media.pages.PagesViewModel
import app.media.pages.SingleLinkPage
import app.school.usecase.SetCurrentSectionUseCase
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.DeviceKeyStore
import stubserver.StubServer
import w9.Page
import java.time.Duration

/** The pages screen from MainActivity, on the pages sections of the stub server's middle school (4612). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PagesFragmentTest {

    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get().also { activity ->
            // the start's loading ends by making the default school current: wait for it
            settle { activity.mainViewModel.uiState.value.loaded }
        }

    /** Lets the stub server's answers reach the main looper. */
    private fun settle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun MainActivity.component() = (application as BaseApplication).generatedComponent() as AppComponentImpl

    private fun MainActivity.batch() = component().batchProcessor.get() as BatchProcessor

    /** Makes section [id] of the middle school current (the school first, as the sections menu does) and shows the pages screen. */
    private fun MainActivity.openPages(id: Long) {
        runBlocking {
            component().setCurrentSchoolUseCase().setCurrentSchool(4612L)
            SetCurrentSectionUseCase(component().currentSchoolProvider(), batch()).setCurrentSchool(id)
        }
        if (findNavController(R.id.nav_host_fragment).currentDestination?.id != R.id.pagesFragment) navigateTo(R.id.pagesFragment, null)
        settle { pagesState() != null }
    }

    private fun MainActivity.pagesFragment() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as? PagesFragment

    private fun MainActivity.pagesState(): MediaPagesState? =
        pagesFragment()?.let { ViewModelProvider(it)[PagesViewModel::class.java].state.value }

    /** The web views on the screen; the screen is drawn first, as the display does each frame (Compose lays out new content then). */
    private fun MainActivity.webViews(): List<WebView> {
        window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
        return window.decorView.all().filterIsInstance<WebView>()
    }

    @Test
    fun listsTheSectionsPagesAndShowsTheFirstInAWebViewWithTheFileChooser() {
        val activity = start()
        activity.openPages(9202L)
        settle { activity.webViews().singleOrNull()?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }

        val state = activity.pagesState()!!
        assertEquals("Pages", state.sectionName)
        assertEquals("Northfield Middle School", state.schoolName)
        val pages = (state.pagesState as PagesAvailable).pages
        assertEquals(listOf("About Us", "Bell Schedule", "Supply List"), pages.map { it.title })
        // a page's content is its HTML, or a link
        assertEquals(listOf(true, true, false), pages.map { it is Page.Selector })
        assertEquals("https://app.example/uploads/documents/supply-list.pdf", pages[2].url)

        // the first page's HTML in a web view
        val webView = activity.webViews().single()
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("About Northfield Middle School"))
        // a file input of the page starts the picker activity
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        }
        val callback = ValueCallback<Array<Uri>> {}
        assertTrue(shadowOf(webView).webChromeClient.onShowFileChooser(webView, callback, params))
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun aSingleLinkPageOpensDirectly() {
        val activity = start()
        activity.openPages(9203L)
        settle { activity.webViews().singleOrNull()?.let { shadowOf(it).lastLoadedUrl } != null }

        val state = activity.pagesState()!!
        assertEquals("Student Handbook", state.sectionName)
        assertEquals(SingleLinkPage("https://app.example/uploads/documents/student-handbook.pdf", "Handbook 2026-27"), state.pagesState)
        assertEquals("https://app.example/uploads/documents/student-handbook.pdf", shadowOf(activity.webViews().single()).lastLoadedUrl)
    }

    /** Clicks the Compose node showing [text], through the screen's accessibility nodes (as TalkBack would; a node's id is the high half of the ids that link them). */
    private fun MainActivity.clickText(text: String) {
        val compose = window.decorView.let { root ->
            fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
            root.all().single { it.javaClass.simpleName == "AndroidComposeView" && it.isAttachedToWindow && it.width > 0 }
        }
        val provider = compose.accessibilityNodeProvider
        fun find(id: Int): Int? {
            val node = provider.createAccessibilityNodeInfo(id) ?: return null
            if (node.text?.toString() == text || node.contentDescription?.toString() == text) return id
            return (0 until node.childCount).firstNotNullOfOrNull { i ->
                find(AccessibilityNodeInfo::class.java.getMethod("getChildId", Int::class.java).invoke(node, i).let { ((it as Long) shr 32).toInt() })
            }
        }
        var target = find(View.NO_ID)
        // a text node clicks through its clickable parent (the tab)
        while (target != null && provider.createAccessibilityNodeInfo(target)?.isClickable != true) {
            target = provider.createAccessibilityNodeInfo(target)?.let { AccessibilityNodeInfo::class.java.getMethod("getParentNodeId").invoke(it) as Long }?.let { (it shr 32).toInt() }
        }
        assertTrue(provider.performAction(target!!, AccessibilityNodeInfo.ACTION_CLICK, null))
    }

    @Test
    fun aLinkPageOfTheBarOpensTheBrowserWhereADocumentShowsThroughTheViewer() {
        // a screen reader is on, so that the Compose screen has its accessibility nodes (off again once tapped: left on, it keeps the next tests' Compose screens from updating)
        val screenReader = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager::class.java))
        screenReader.setEnabled(true)
        screenReader.setTouchExplorationEnabled(true)
        screenReader.setEnabledAccessibilityServiceList(listOf(AccessibilityServiceInfo()))
        val activity = start()
        activity.openPages(9202L)
        settle { activity.webViews().isNotEmpty() }
        activity.clickText("Supply List")
        screenReader.setEnabledAccessibilityServiceList(emptyList())
        screenReader.setTouchExplorationEnabled(false)
        screenReader.setEnabled(false)
        settle { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.browser_fragment && activity.webViews().singleOrNull()?.let { shadowOf(it).lastLoadedUrl } != null }

        val pdf = "https://app.example/uploads/documents/supply-list.pdf"
        val browser = activity.webViews().single()
        assertEquals(pdf, shadowOf(browser).lastLoadedUrl)
        // the page turns out to be a download: a document shows through the viewer
        shadowOf(browser).downloadListener.onDownloadStart(pdf, "", "", "application/pdf", 1000)
        settle { shadowOf(activity.webViews().single()).lastLoadedUrl != pdf }
        assertEquals("https://docs.google.com/gview?embedded=true&url=$pdf", shadowOf(activity.webViews().single()).lastLoadedUrl)
        // a document whose URL has its own query keeps it within the viewer's url parameter
        shadowOf(activity.webViews().single()).downloadListener.onDownloadStart("$pdf?v=2&sig=x", "", "", "application/pdf", 1000)
        settle { shadowOf(activity.webViews().single()).lastLoadedUrl != "https://docs.google.com/gview?embedded=true&url=$pdf" }
        assertEquals("https://docs.google.com/gview?embedded=true&url=$pdf%3Fv%3D2%26sig%3Dx", shadowOf(activity.webViews().single()).lastLoadedUrl)
    }

    @Test
    fun noPagesAndAFailedLoadShowTheEmptyState() {
        val activity = start()
        activity.openPages(9202L)
        settle { activity.pagesState()?.pagesState is PagesAvailable }

        // a section without pages: the earlier section's pages go
        activity.openPages(9204L)
        settle { activity.pagesState()?.pagesState == ActivityNavigationAction }
        assertEquals("Clubs", activity.pagesState()?.sectionName)
        assertEquals(ActivityNavigationAction, activity.pagesState()?.pagesState)
        assertTrue(activity.webViews().isEmpty())

        // a section the server no longer has: its error shows no pages either
        activity.openPages(9202L)
        settle { activity.pagesState()?.pagesState is PagesAvailable }
        val section = server.store.find("sections", "id", "9204")!!
        server.store.remove("sections", "id", "9204")
        try {
            activity.openPages(9204L)
            settle { activity.pagesState()?.pagesState == ActivityNavigationAction }
            assertEquals("Clubs", activity.pagesState()?.sectionName)
            assertEquals(ActivityNavigationAction, activity.pagesState()?.pagesState)
        } finally {
            server.store.insert("sections", section)
        }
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
