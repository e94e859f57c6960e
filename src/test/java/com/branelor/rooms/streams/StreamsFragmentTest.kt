package com.branelor.rooms.streams

import android.app.LocaleManager
import android.content.Intent
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.branelor.app.R
import com.branelor.app.application.BlackHatApplication
import androidx.work.impl.WorkManagerImpl
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentViewerFragment
import com.google.android.material.tabs.TabLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import streams.ui.AnnouncementRequest
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration
import kotlinx.coroutines.launch

/** The class stream (the rooms section STREAMS): the selected class's posts, a tab, the announcements marked seen. */
@RunWith(RobolectricTestRunner::class)
class StreamsFragmentTest {

    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun classes() =
        ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl).classesStateManager.get() as ClassesStateManager

    private fun list() = activity.findViewById<RecyclerView>(R.id.rv_streams_list)

    /** The posts the list holds, in its order. */
    private fun posts(): List<String> = (list()?.adapter as? PagingDataAdapter<*, *>)?.snapshot()?.items
        ?.map { (it as AnnouncementRequest).id }.orEmpty()

    /** The first row's text (an announcement's). */
    private fun firstRow() = list()?.getChildAt(0)?.findViewById<TextView>(R.id.tv_stream_text)?.text.toString()

    private fun seen(id: String) = server.store.find("stream_posts", "id", id)!!.get("seen_by_current_user").asBoolean

    /** Signs the student in on the rooms side; the sign-in selects their first class. */
    private fun signIn() {
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        activity = controller.get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("jordan.lee@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("cedar-path-19")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
    }

    @Test
    fun theClassStreamListsItsPostsByTabAndMarksTheShownAnnouncementsSeen() {
        // WorkManager keeps one instance per process, made for the first test's application: this
        // test's application gets its own (its worker factory, its session), as a new process would.
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        signIn()
        classes().selectSection(HomeDestination.STREAMS)

        // Algebra I (c-701): newest first, the assignment between the two announcements
        val all = listOf("sp-9003", "sp-9002", "sp-9001")
        settle { posts() == all && list()!!.childCount > 0 }
        assertEquals(all, posts())
        assertEquals("Welcome back! Bring your graphing calculators.", firstRow())
        // in English (the default language) there is no translation attribution
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_google_attribution)!!.visibility)

        // scrolled to the oldest, its unseen announcement is sent as seen within the loop's 3 s
        // (the worker through WorkManager)
        assertTrue(!seen("sp-9001"))
        list()!!.scrollBy(0, 10000)
        settle { seen("sp-9001") }
        assertTrue(seen("sp-9001"))

        // the Announcements tab narrows the stream to them
        activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        val announcements = listOf("sp-9003", "sp-9001")
        settle { posts() == announcements }
        assertEquals(announcements, posts())
    }

    @Test
    fun anAnnouncementsImageTappedOpensInTheAttachmentViewer() {
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        signIn()
        classes().selectSection(HomeDestination.STREAMS)

        // the newest post, an announcement with one image: its thumbnail (AttachmentMenuClickListener's kind 2)
        val thumbnail = { list()?.getChildAt(0)?.findViewById<View>(R.id.small_thumbnail) }
        settle { posts().firstOrNull() == "sp-9003" && thumbnail()?.visibility == View.VISIBLE }
        thumbnail()!!.performClick()

        val viewer = {
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
                .fragments.filterIsInstance<AttachmentViewerFragment>().firstOrNull()
        }
        settle { viewer()?.view != null && viewer()!!.binding.toolbar.title != null }
        assertEquals(R.id.attachmentViewerFragment, activity.navController.currentDestination?.id)
        assertEquals("seating-chart.png", viewer()!!.binding.toolbar.title.toString())
    }

    @Test
    fun theStreamTakesItsPagesOnlyWhileTheScreenIsStarted() {
        signIn()
        classes().selectSection(HomeDestination.STREAMS)
        val all = listOf("sp-9003", "sp-9002", "sp-9001")
        settle { posts() == all }
        assertEquals(all, posts())

        // stopped (StreamsStartCollector's repeatOnLifecycle), a tab's new pages are not taken
        controller.pause().stop()
        activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        val end = System.currentTimeMillis() + 2000
        settle { System.currentTimeMillis() > end }
        assertEquals(all, posts())

        // started again, the collection starts again with the tab's pages
        controller.start().resume()
        val announcements = listOf("sp-9003", "sp-9001")
        settle { posts() == announcements }
        assertEquals(announcements, posts())
    }

    @Test
    fun aClassWithNoPostsShowsTheEmptyState() {
        signIn()
        activity.lifecycleScope.launch { classes().selectClass("c-702") }
        settle { classes().classState.value.data.id == "c-702" }
        classes().selectSection(HomeDestination.STREAMS)

        val empty = { activity.findViewById<View>(R.id.txt_empty_stream) }
        settle { empty()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty()!!.visibility)
        assertEquals(View.GONE, list()!!.visibility)
    }

    @Test
    fun inAnotherLanguageThanEnglishTheStreamShowsTheTranslationAttribution() {
        val locales = RuntimeEnvironment.getApplication().getSystemService(LocaleManager::class.java)!!
        locales.applicationLocales = LocaleList.forLanguageTags("es")
        try {
            signIn()
            classes().selectSection(HomeDestination.STREAMS)
            val attribution = { activity.findViewById<View>(R.id.iv_google_attribution) }
            settle { attribution()?.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, attribution()!!.visibility)
        } finally {
            locales.applicationLocales = LocaleList.getEmptyLocaleList()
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
