package com.branelor.media.news.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.school.usecase.SetCurrentSectionUseCase
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import news.list.NewsAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The news section's screen and an article's sheet, from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class NewsFragmentTest {

    /** Starts the app as a notification of [school] would (it becomes the current school). */
    private fun start(school: Long): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).putExtra("secondary_organization_id", "$school")
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { activity ->
            settle { currentSchool(activity) == school }
        }
    }

    private fun MainActivity.component() = (application as BaseApplication).generatedComponent() as AppComponentImpl

    private fun currentSchool(activity: MainActivity) =
        runBlocking { (activity.component().batchProcessor.get() as BatchProcessor).local.schoolCache.currentSchoolId.first() }

    /** Lets the stub server's answers reach the main looper. */
    private fun settle(until: (() -> Boolean)? = null) {
        val end = System.currentTimeMillis() + if (until == null) 5000 else 20000
        while (System.currentTimeMillis() < end && until?.invoke() != true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Makes the news section [sectionId] current, as the sections menu does, and opens its screen. */
    private fun MainActivity.openNews(sectionId: Long): RecyclerView {
        val component = component()
        runBlocking { SetCurrentSectionUseCase(component.currentSchoolProvider(), component.batchProcessor.get() as BatchProcessor).setCurrentSchool(sectionId) }
        navigateTo(R.id.newsFragment, null)
        settle { (findViewById<RecyclerView>(R.id.rv_news)?.adapter?.itemCount ?: 0) > 0 }
        return requireViewById(R.id.rv_news)
    }

    private fun RecyclerView.ids() = (adapter as NewsAdapter).snapshot().items.map { it.id }

    private fun MainActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id

    /** The sheet or dialog [F] of the graph, once shown. */
    private inline fun <reified F : DialogFragment> MainActivity.shown(): F? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull()

    /** The article sheet's view [id], once it shows. */
    private fun MainActivity.articleSheetView(id: Int): View {
        settle { shown<NewsDetailsDialogFragment>()?.dialog != null }
        return shown<NewsDetailsDialogFragment>()!!.requireDialog().requireViewById(id)
    }

    @Test
    fun listsTheSectionsArticlesInOrderPageByPageAndByTheChosenFilter() {
        val activity = start(4596)
        val list = activity.openNews(9002)
        // the first page (20) and, as the list nears its end, the second (2 more), in the server's order
        settle { list.adapter?.itemCount == 22 }
        assertEquals((8001L..8022L).toList(), list.ids())
        val firstRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Spring concert moves to the main gym", firstRow.requireViewById<TextView>(R.id.news_item_title).text.toString())

        // the toolbar's filter opens the section's filters; a chip reloads the list with that filter's articles
        activity.requireViewById<View>(R.id.pickSchoolsMenuItem).performClick()
        settle { activity.shown<FiltersBottomSheetDialog>()?.dialog != null }
        val sheet = activity.shown<FiltersBottomSheetDialog>()!!
        assertEquals(3, sheet.binding.chipGroup.childCount)
        sheet.binding.chipGroup.requireViewById<View>(12).performClick()
        settle { list.adapter?.itemCount == 7 }
        assertEquals(R.id.newsFragment, activity.destination())
        assertEquals(listOf(8002L, 8005L, 8008L, 8011L, 8014L, 8017L, 8020L), list.ids())

        // opened again, the sheet shows the chosen filter and stays; its footer goes back to all articles
        activity.requireViewById<View>(R.id.pickSchoolsMenuItem).performClick()
        settle { activity.shown<FiltersBottomSheetDialog>()?.dialog?.isShowing == true }
        val again = activity.shown<FiltersBottomSheetDialog>()!!
        assertEquals(listOf(12), again.binding.chipGroup.checkedChipIds)
        again.requireDialog().requireViewById<View>(R.id.filters_show_all).performClick()
        settle { list.adapter?.itemCount == 22 }
        assertEquals(R.id.newsFragment, activity.destination())
        assertEquals((8001L..8022L).toList(), list.ids())
    }

    @Test
    fun anArticleOpensItsDetailsAndItsLinksTheWebView() {
        val activity = start(4611)
        val list = activity.openNews(9102)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals("Field day on Friday", (activity.articleSheetView(R.id.news_details_title) as TextView).text.toString())
        assertEquals(R.id.newsDetailsDialogFragment, activity.destination())
        assertEquals(View.VISIBLE, activity.articleSheetView(R.id.web_view).visibility)

        // a link of the article opens in the app's web view, with its url
        val article = activity.articleSheetView(R.id.web_view) as WebView
        val link = "https://app.example/field-day-map.html"
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(article).webViewClient.shouldOverrideUrlLoading(article, request))
        settle { activity.destination() == R.id.webViewFragment && activity.findViewById<WebView>(R.id.web_view) != null }
        assertEquals(link, shadowOf(activity.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun aNewsSectionWithoutArticlesShowsTheEmptyText() {
        val activity = start(4613)
        activity.openNews(9303)
        settle { activity.requireViewById<View>(R.id.tv_news_fragment_no_posts).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.tv_news_fragment_no_posts).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.rv_news).visibility)
    }

    @Test
    fun theHomeArticleCardOpensTheArticle() {
        val activity = start(4613)
        // the school's home section, as the sections menu makes it current (the notification may have opened another)
        settle { activity.mainViewModel.pendingTimestamp == 0L }
        runBlocking { activity.mainViewModel.setCurrentSectionUseCase.setCurrentSection("home") }
        settle { activity.findViewById<View>(R.id.home_feed_list) != null }
        val feed = activity.requireViewById<RecyclerView>(R.id.home_feed_list)
        settle { (feed.adapter?.itemCount ?: 0) > 0 }
        // the high school's first home card is its article
        feed.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals("Varsity soccer wins the regional final", (activity.articleSheetView(R.id.news_details_title) as TextView).text.toString())
        assertEquals(R.id.newsDetailsDialogFragment, activity.destination())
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
