package com.branelor.media.livefeed.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.livefeed.ui.LiveFeedAdapter
import app.school.usecase.SetCurrentSectionUseCase
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** A school's live feed section, from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class LiveFeedFragmentTest {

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

    /** Makes the live feed section [sectionId] current, as the sections menu does: its screen opens. */
    private fun MainActivity.openLiveFeed(sectionId: Long): RecyclerView {
        val component = component()
        runBlocking { SetCurrentSectionUseCase(component.currentSchoolProvider(), component.batchProcessor.get() as BatchProcessor).setCurrentSchool(sectionId) }
        settle { destination() == R.id.liveFeedFragment && findViewById<RecyclerView>(R.id.rv_live_feed_list) != null }
        return requireViewById(R.id.rv_live_feed_list)
    }

    private fun RecyclerView.ids() = (adapter as LiveFeedAdapter).snapshot().items.map { it.id }

    private fun MainActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id

    /** The seeded posts of section 9005, newest first (the district's post 7102 is the fifth). */
    private val posts = (7501L..7545L).map { if (it == 7505L) 7102L else it }

    @Test
    fun listsTheSectionsPostsWithTheirImagesPageByPage() {
        val activity = start(4596)
        val list = activity.openLiveFeed(9005)
        settle { (list.adapter?.itemCount ?: 0) >= 20 }
        assertEquals("Live Feed", activity.requireViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(posts.take(list.adapter!!.itemCount), list.ids())
        // a post with one image shows it alone, one with three the carousel
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Picture day is Tuesday: smiles ready!", first.requireViewById<TextView>(R.id.tv_live_feed_list_item_status).text.toString())
        assertEquals(View.VISIBLE, first.requireViewById<View>(R.id.single_image_view).visibility)
        // the third post may lie below the screen's end (the screen starts under the mode switch's bar)
        list.scrollToPosition(2)
        settle { list.findViewHolderForAdapterPosition(2) != null }
        val third = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(View.GONE, third.requireViewById<View>(R.id.single_image_view).visibility)
        assertEquals(3, third.requireViewById<RecyclerView>(R.id.attachments_carousel_recycler_view).adapter!!.itemCount)

        // scrolled to its end, the list loads the next pages up to the last
        repeat(3) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            settle { list.adapter!!.itemCount == 45 }
        }
        assertEquals(posts, list.ids())
    }

    @Test
    fun aSchoolWithoutLivePostsShowsTheEmptyText() {
        val activity = start(4612)
        activity.openLiveFeed(9205)
        settle { activity.requireViewById<View>(R.id.tv_live_feed_no_posts).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.tv_live_feed_no_posts).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.rv_live_feed_list).visibility)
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
