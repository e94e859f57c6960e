package com.branelor.media.combined.feed.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.school.usecase.SetCurrentSectionUseCase
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import feed.TimestampedItem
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
import org.robolectric.annotation.Config
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The combined feed (a school's combined_feed section) from MainActivity, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ValsaLinFragmentTest {

    /** Starts the app as a notification of [school] would (it becomes the current school). */
    private fun start(school: Long): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).putExtra("secondary_organization_id", "$school")
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { activity ->
            settle { activity.schools().local.schoolCache.currentSchoolId.value == school }
        }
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

    private fun MainActivity.schools() = component().batchProcessor.get() as BatchProcessor

    private fun MainActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id

    /** Makes section [sectionId] of the current school current, as the sections menu does: its screen opens. */
    private fun MainActivity.openSection(sectionId: Long): RecyclerView {
        runBlocking { SetCurrentSectionUseCase(component().currentSchoolProvider(), schools()).setCurrentSchool(sectionId) }
        settle { (findViewById<RecyclerView>(R.id.rv_combine_feed_list)?.adapter?.itemCount ?: 0) > 0 }
        return requireViewById(R.id.rv_combine_feed_list)
    }

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.ids() = (adapter as PagingDataAdapter<TimestampedItem, *>).snapshot().items.map { it.id }

    private inline fun <reified F : DialogFragment> MainActivity.shown(): F? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull()

    @Test
    fun theOrganizationsFeedMixesNewsAndLivePostsNewestFirstAndASchoolFilterNarrowsIt() {
        val activity = start(4613)
        val list = activity.openSection(9304)
        assertEquals(R.id.combinedFeedFragment, activity.destination())
        // the organization's news articles and live posts, newest first, ten a page, the next page as the list nears its end
        assertEquals(listOf(6501L, 8001L, 6502L, 8002L, 8003L, 8004L, 8005L, 8006L, 6503L, 8007L), list.ids().take(10))
        list.scrollToPosition(9)
        settle { list.ids().size == 20 }
        assertEquals(20, list.ids().size)
        // a live post's row shows its text (the list scrolled back to it: after the scroll it may be off screen)
        list.scrollToPosition(0)
        settle { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Early dismissal today at 1 pm for staff development.",
            list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.tv_live_feed_list_item_status).text.toString())

        // the filter item lists the section's schools; one narrows the feed to its posts
        activity.requireViewById<View>(R.id.light).performClick()
        settle { activity.shown<SelectionBottomSheetDialog<*>>()?.dialog != null }
        val rows = activity.shown<SelectionBottomSheetDialog<*>>()!!.binding.itemList
        settle { rows.childCount == 4 }
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == "Northfield Elementary" }.performClick()
        settle { list.ids() == listOf(6502L, 8101L, 8102L, 8103L) }
        assertEquals(listOf(6502L, 8101L, 8102L, 8103L), list.ids())
        assertEquals(R.id.combinedFeedFragment, activity.destination())

        // a news article opens its details
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle { activity.shown<NewsDetailsDialogFragment>()?.dialog != null }
        assertEquals("Field day on Friday", activity.shown<NewsDetailsDialogFragment>()!!.requireDialog()
            .requireViewById<TextView>(R.id.news_details_title).text.toString())
    }

    @Test
    fun aSchoolsFeedTabMadeFromItsSettingsOpensItsOwnPosts() {
        val activity = start(4611)
        val sections = activity.schools().local.schoolCache.schools.value!!.first { it.id == 4611L }.sections
        // the tab goes first; the school's own sections, its home section among them, stay
        assertEquals(listOf("combined_feed", "home", "news", "staff"), sections.map { it.type })
        assertEquals(listOf("Feed", "Home", "News", "Staff Directory"), sections.map { it.name })
        assertTrue(sections.first().id !in listOf(9101L, 9102L, 9103L))

        val list = activity.openSection(sections.first().id)
        assertEquals(R.id.combinedFeedFragment, activity.destination())
        // read through the school's news section: its own articles and live posts
        settle { list.ids() == listOf(6502L, 8101L, 8102L, 8103L) }
        assertEquals(listOf(6502L, 8101L, 8102L, 8103L), list.ids())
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
