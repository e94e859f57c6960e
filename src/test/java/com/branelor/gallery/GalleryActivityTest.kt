/*
 * Checks that tapping a news article's cover image opens the image gallery at that image.
 * MainActivity is started with a school id extra, and the test waits until the batch processor's
 * school cache reports that school as current. It then sets school 9002, opens the news list, taps
 * the first article and taps the cover in the article's details dialog. The intent Robolectric
 * records for the started activity is used to build GalleryActivity, whose pager, page counter and
 * close button are then checked. `settle` drives all of the waiting, and the companion object
 * starts the server once for the whole class.
 */
package com.branelor.gallery

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.school.usecase.SetCurrentSectionUseCase
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import kotlinx.coroutines.flow.first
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
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The image gallery, opened from a news article's sheet. */
@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    /**
     * Polls the condition, moving the main looper's clock on by 50 ms and sleeping 50 ms of real
     * time each round so background work can finish. It gives up after 20 seconds without failing,
     * so the assertion that follows is what reports a timeout.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun anArticlesCoverOpensTheGalleryAtTheCover() {
        // This extra makes MainActivity start on school 4596; the wait below depends on that id.
        val start = Intent(Intent.ACTION_MAIN).putExtra("secondary_organization_id", "4596")
        val activity = Robolectric.buildActivity(MainActivity::class.java, start).setup().get()
        // The application's generated component is cast to its implementation to reach the batch
        // processor and the current-school provider directly.
        val component = (activity.application as BaseApplication).generatedComponent() as AppComponentImpl
        // the district is current (the notification's school) before its section is set, as the sections menu does
        settle { runBlocking { (component.batchProcessor.get() as BatchProcessor).local.schoolCache.currentSchoolId.first() } == 4596L }
        // `runBlocking` waits for the suspend call, so school 9002 is already current when the
        // news screen opens next.
        runBlocking { SetCurrentSectionUseCase(component.currentSchoolProvider(), component.batchProcessor.get() as BatchProcessor).setCurrentSchool(9002) }
        activity.navigateTo(R.id.newsFragment, null)
        // Waits for at least one news row; `?: 0` covers the moments before the list or its
        // adapter exists.
        settle { (activity.findViewById<RecyclerView>(R.id.rv_news)?.adapter?.itemCount ?: 0) > 0 }
        // the district's first article: its cover is the second of its three gallery images
        activity.requireViewById<RecyclerView>(R.id.rv_news).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The details dialog fragment is a child of the nav host fragment, not of the activity's
        // own fragment manager.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        // Waits until the dialog has been created, because `requireDialog` below would throw
        // before then.
        settle { host.fragments.filterIsInstance<NewsDetailsDialogFragment>().firstOrNull()?.dialog != null }
        host.fragments.filterIsInstance<NewsDetailsDialogFragment>().single().requireDialog()
            .requireViewById<android.view.View>(R.id.iv_news_list_item_cover).performClick()

        // Robolectric records the started intent instead of launching it, so the gallery is built
        // by hand from that same intent and keeps its extras.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, opened.component?.className)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, opened).setup().get()
        val pager = gallery.requireViewById<ViewPager2>(R.id.tabs)
        // Three images with the cover second: the pager holds 3 pages and opens at index 1, and
        // the counter shows index + 1 over the total, "2 / 3".
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        assertEquals("2 / 3", gallery.requireViewById<TextView>(R.id.title).text.toString())
        // swiped on, the counter follows; the close button ends the gallery
        pager.setCurrentItem(2, false)
        assertEquals("3 / 3", gallery.requireViewById<TextView>(R.id.title).text.toString())
        gallery.requireViewById<android.view.View>(R.id.hidden_unread_badge_number).performClick()
        assertTrue(gallery.isFinishing)
    }

    /**
     * A single server serves every test in the class; it is started before the first test and
     * closed after the last.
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
