package com.branelor.rooms.streams

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.di.AppComponentImpl
import app.prefs.SharedPreferencesManager
import com.branelor.app.R
import com.branelor.app.application.BlackHatApplication
import androidx.work.impl.WorkManagerImpl
import com.branelor.app.main.activity.MainActivity
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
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
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The announcement detail sheet: a push of an announcement opens it after sign-in, from the server, and marks it seen. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementDetailFragmentTest {

    private lateinit var activity: MainActivity

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** The screens' fragment manager, where the stream shows the sheet. */
    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
    private fun sheet() = host().fragments.filterIsInstance<AnnouncementDetailFragment>().firstOrNull()

    private fun sheetText(id: Int): String = (sheet()?.view?.findViewById<TextView>(id)?.text ?: "").toString()

    private fun seen(id: String) = server.store.find("stream_posts", "id", id)!!.get("seen_by_current_user").asBoolean

    @Test
    fun anAnnouncementsPushOpensItAfterSignInMarksItSeenAndTranslatesIt() {
        // WorkManager keeps one instance per process, made for the first test's application: this
        // test's application gets its own (its worker factory, its session), as a new process would.
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        // the guardian chose a language before (no language step), then taps a push of Maya's Algebra I announcement
        ((app.generatedComponent() as AppComponentImpl).sharedPreferences.get() as SharedPreferencesManager)
            .putBoolean("key_language_preference", true)
        val push = Intent(Intent.ACTION_MAIN).putExtra("content_type", "announcement")
            .putExtra("content", """{"class_id": "c-701", "stream_id": "sp-9001", "wards_ids": ["w-501"]}""")
        activity = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()

        // signed in, the class stream opens with the announcement's sheet over it
        settle { sheetText(R.id.subtitle_view).isNotEmpty() }
        assertEquals(R.id.streamsFragment, activity.navController.currentDestination?.id)
        assertEquals("Quiz on linear equations this Friday. Review chapter 3.", sheetText(R.id.subtitle_view))
        assertEquals("Dana Ruiz | Algebra I", sheetText(R.id.tv_subtitle))
        assertTrue(sheetText(R.id.tv_date), sheetText(R.id.tv_date).startsWith("DEC 10, 2026"))
        // opening it marks it seen on the server (MarkAnnouncementsAsSeenWorker, for the ward)
        settle { seen("sp-9001") }
        assertTrue(seen("sp-9001"))

        // in another language than the default (English) the body shows translated
        sheet()!!.dismiss()
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("es"))
        AnnouncementDetailFragment.show(host(), "sp-9001", null, "c-701", null)
        settle { sheetText(R.id.subtitle_view).startsWith("[es]") }
        assertEquals("[es] Quiz on linear equations this Friday. Review chapter 3.", sheetText(R.id.subtitle_view))
        assertEquals(View.VISIBLE, sheet()!!.binding.translatedBy.visibility)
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
