package com.branelor.core.webbrowser

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.branelor.app.R
import com.google.accompanist.web.AccompanistWebViewClient
import com.branelor.app.main.activity.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** The compose browser (WebBrowserFragment) from MainActivity, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebBrowserScreenTest {

    /**
     * Compose's main dispatcher (the composition scope's, where the up arrow launches) is static in this JVM: a
     * dispatch an earlier test left scheduled went with that test's main looper and frame callbacks, which
     * Robolectric clears, and its flags, still set, keep it from scheduling again. It schedules afresh here.
     */
    @Before
    fun scheduleComposeDispatcherAgain() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(main)) {
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) field(flag).setBoolean(main, false)
        }
        main.dispatch(EmptyCoroutineContext, Runnable {})
    }

    private fun settle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** The web views on the screen, drawn first as the display does each frame (Compose lays out new content then). */
    private fun MainActivity.webViews(): List<WebView> {
        window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        return window.decorView.all().filterIsInstance<WebView>()
    }

    /** Clicks the Compose node described as [text] through the screen's accessibility nodes (a node's id is the high half of the ids that link them). */
    private fun MainActivity.clickDescribed(text: String) {
        val compose = window.decorView.all().single { it.javaClass.simpleName == "AndroidComposeView" && it.isAttachedToWindow && it.width > 0 }
        val provider = compose.accessibilityNodeProvider
        fun find(id: Int): Int? {
            val node = provider.createAccessibilityNodeInfo(id) ?: return null
            if (node.text?.toString() == text || node.contentDescription?.toString() == text) return id
            return (0 until node.childCount).firstNotNullOfOrNull { i ->
                find(AccessibilityNodeInfo::class.java.getMethod("getChildId", Int::class.java).invoke(node, i).let { ((it as Long) shr 32).toInt() })
            }
        }
        var target = find(View.NO_ID)
        while (target != null && provider.createAccessibilityNodeInfo(target)?.isClickable != true) {
            target = provider.createAccessibilityNodeInfo(target)?.let { AccessibilityNodeInfo::class.java.getMethod("getParentNodeId").invoke(it) as Long }?.let { (it shr 32).toInt() }
        }
        assertTrue(provider.performAction(target!!, AccessibilityNodeInfo.ACTION_CLICK, null))
    }

    @Test
    fun upWhileAPageLoadsGoesBackInThePageOnceItHasLoaded() {
        // a screen reader is on, so that the Compose screen has its accessibility nodes
        val screenReader = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager::class.java))
        screenReader.setEnabled(true)
        screenReader.setTouchExplorationEnabled(true)
        screenReader.setEnabledAccessibilityServiceList(listOf(AccessibilityServiceInfo()))
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            settle { activity.mainViewModel.uiState.value.loaded }
            val first = "https://app.example/field-day-map.html"
            activity.navigateTo(R.id.browser_fragment, bundleOf("title" to "Field Day", "url" to first))
            settle { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.browser_fragment && activity.webViews().singleOrNull()?.let { shadowOf(it).lastLoadedUrl } != null }
            val browser = activity.webViews().single()
            val client = shadowOf(browser).webViewClient

            // a link led on to a second page, which is still loading
            val second = "https://app.example/field-day-parking.html"
            shadowOf(browser).pushEntryToHistory(first)
            shadowOf(browser).pushEntryToHistory(second)
            client.doUpdateVisitedHistory(browser, second, false)
            client.onPageStarted(browser, second, null)
            // the screen has seen both: a page loading, and a page to go back to
            val compose = client as AccompanistWebViewClient
            settle { compose.state.isLoading && compose.navigator.canGoBack }
            activity.clickDescribed("Navigate up")
            // the back waits for the page (the client's flag)
            val pendingGoBack = { client.javaClass.getMethod("getPendingGoBack").invoke(client) == true }
            settle { pendingGoBack() }
            assertTrue(pendingGoBack())
            assertEquals(0, shadowOf(browser).goBackInvocations)
            // once the page has loaded, the browser goes back in it
            client.onPageFinished(browser, second)
            settle { shadowOf(browser).goBackInvocations > 0 }
            assertEquals(1, shadowOf(browser).goBackInvocations)
            assertEquals(R.id.browser_fragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        } finally {
            screenReader.setEnabledAccessibilityServiceList(emptyList())
            screenReader.setTouchExplorationEnabled(false)
            screenReader.setEnabled(false)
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
