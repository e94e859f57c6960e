package com.branelor.app.application.fcm

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import app.di.AppComponentImpl
import app.prefs.SharedPreferencesManager
import app.suspend.batch.BatchProcessor
import app.ward.repository.WardsRepository
import com.branelor.app.R
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration
import java.util.UUID

/** Push: the messaging service turns a message into a notification whose tap opens its target; a new token is recorded. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BlackHatFirebaseMessagingServiceTest {

    private val app get() = RuntimeEnvironment.getApplication() as BlackHatApplication
    private val component get() = app.generatedComponent() as AppComponentImpl
    private var shown: ActivityController<MainActivity>? = null
    private val activity get() = shown!!.get()

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Hands [intent] to the messaging service as Firebase does: the service is created, handles it and ends. */
    private fun handToService(intent: Intent) {
        val service = Robolectric.buildService(BlackHatFirebaseMessagingService::class.java, intent).create()
        service.get().handleIntent(intent)
        service.destroy()
    }

    /**
     * An FCM message with [data], as Firebase delivers it (the RECEIVE intent with the message's bundle), a second after
     * the one before (the notification's id is the clock's time: Robolectric's clock stands still otherwise).
     */
    private fun push(vararg data: Pair<String, String>) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)).let { handToService(
        RemoteMessage.Builder("4526@fcm.googleapis.com").setMessageId(UUID.randomUUID().toString()).setData(data.toMap())
            .build().toIntent().setAction("com.google.android.c2dm.intent.RECEIVE")) }

    /** The notification's tap: its intent starts the activity, which (as its flags clear the task's) replaces the one shown. */
    private fun tap(notification: Notification) {
        notification.contentIntent.send()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        shown?.pause()?.stop()?.destroy()
        shown = Robolectric.buildActivity(MainActivity::class.java, started).setup()
    }

    private fun signIn() {
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
    }

    private fun destination() = activity.navController.currentDestination?.id

    private fun primary() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager

    @Test
    fun aPushOfEachTypePostsANotificationWhoseTapOpensItsScreen() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        // the guardian signed in on this device before (her language chosen, the chat configuration stored) and
        // allows notifications
        (component.sharedPreferences.get() as SharedPreferencesManager).apply {
            putBoolean("key_language_preference", true)
            putString("chat_url", "https://chat-api.services.app.example/")
            putString("ws_chat_url", "wss://chat-api.services.app.example/cable")
        }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        push("title" to "Algebra I", "message" to "Maya did great on the quiz today.", "content_type" to "chat_thread",
            "content" to """{"class_id": "c-701", "resource_id": "ct-601", "chat_thread_id": "ct-601", "wards_ids": ["w-501"]}""")
        push("body" to "New classwork in Algebra I", "content_type" to "assignment",
            "content" to """{"class_id": "c-701", "wards_ids": ["w-501"]}""")
        push("title" to "Algebra I", "message" to "Quiz on linear equations this Friday.", "content_type" to "announcement",
            "content" to """{"class_id": "c-701", "stream_id": "sp-9001", "wards_ids": ["w-501"]}""")
        push("title" to "Northfield Elementary", "message" to "Picture day is Tuesday.", "secondary_organization_id" to "4611")

        // one notification each, on the channel "Default"; without a title the app's name stands as one
        val manager = app.getSystemService(NotificationManager::class.java)!!
        assertNotNull(manager.getNotificationChannel("Default"))
        val notifications = shadowOf(manager).allNotifications.sortedBy { it.`when` }
        assertEquals(listOf("Algebra I", "BlackHat", "Algebra I", "Northfield Elementary"),
            notifications.map { it.extras.getString(Notification.EXTRA_TITLE) })
        assertEquals(listOf("Maya did great on the quiz today.", "New classwork in Algebra I", "Quiz on linear equations this Friday.", "Picture day is Tuesday."),
            notifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })
        assertEquals(setOf("Default"), notifications.map { it.channelId }.toSet())

        // the school's: that school becomes the current one
        tap(notifications[3])
        val currentSchool = { runBlocking { (component.batchProcessor.get() as BatchProcessor).local.schoolCache.currentSchoolId.first() } }
        settle { currentSchool() == 4611L && activity.mainViewModel.pendingTimestamp == 0L }
        assertEquals(4611L, currentSchool())

        // the thread's: signed in, the class's messages open with the thread over them
        tap(notifications[0])
        signIn()
        settle { destination() == R.id.chatThreadFragment }
        assertEquals(R.id.chatThreadFragment, destination())
        assertEquals("ct-601", (primary()!!.primaryNavigationFragment as MessagesThreadFragment).args.thread!!.id)

        // the classwork's: signed in now, the class's classwork
        tap(notifications[1])
        settle { destination() == R.id.classWorkFragment }
        assertEquals(R.id.classWorkFragment, destination())

        // the announcement's: the class's stream with the announcement's sheet
        tap(notifications[2])
        val sheet = { primary()?.fragments?.filterIsInstance<AnnouncementDetailFragment>()?.firstOrNull()
            ?.view?.findViewById<TextView>(R.id.subtitle_view)?.text?.toString().orEmpty() }
        settle { sheet().isNotEmpty() }
        assertEquals(R.id.streamsFragment, destination())
        assertEquals("Quiz on linear equations this Friday. Review chapter 3.", sheet())
    }

    @Test
    fun aSignedInGuardiansNotificationOfHerOtherWardOpensThatWardsClass() {
        (component.sharedPreferences.get() as SharedPreferencesManager).apply {
            putBoolean("key_language_preference", true)
            putString("chat_url", "https://chat-api.services.app.example/")
            putString("ws_chat_url", "wss://chat-api.services.app.example/cable")
        }
        shown = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        activity.mainViewModel.setRoomsView(true)
        signIn()
        val classId = { activity.mainViewModel.classesRepository.classState.value.data.id }
        settle { classId() == "c-701" }

        // Leo's thread in Art Studio, while Maya's Algebra I is shown: Leo becomes the current ward, his class
        // is selected, and its messages open with the thread over them
        shown?.pause()?.stop()?.destroy()
        shown = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).putExtra("content_type", "chat_thread")
            .putExtra("content", """{"class_id": "c-702", "resource_id": "ct-602", "chat_thread_id": "ct-602", "wards_ids": ["w-502"]}""")).setup()
        settle { destination() == R.id.chatThreadFragment }
        assertEquals(R.id.chatThreadFragment, destination())
        assertEquals("ct-602", (primary()!!.primaryNavigationFragment as MessagesThreadFragment).args.thread!!.id)
        assertEquals("c-702", classId())
        assertEquals("w-502", runBlocking { (component.wardsRepository.get() as WardsRepository).currentWardId().first() })
    }

    @Test
    fun aNewTokenIsRecordedForTheSignedInUsersDeviceOnce() {
        val newToken = { token: String -> handToService(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token)) }
        val recorded = { token: String -> server.store.where("devices", "firebase_token", token) }

        // before the sign-in there is no user to record it for
        newToken("token-before-sign-in")
        shown = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        activity.mainViewModel.setRoomsView(true)
        // (an earlier test's sign-in may have recorded her device already: wait for this one's)
        val devices = server.store.where("devices", "user_id", "101").size
        signIn()
        settle { server.store.where("devices", "user_id", "101").size > devices }
        assertEquals(emptyList<Any>(), recorded("token-before-sign-in"))

        // signed in, a new token reaches the server for the user's device, with the push provider
        newToken("token-1")
        settle { recorded("token-1").isNotEmpty() }
        val device = recorded("token-1").single()
        assertEquals("101", device.get("user_id").asString)
        assertEquals("internal", device.get("push_provider").asString)

        // the same token again is not sent again
        newToken("token-1")
        Thread.sleep(2000)
        assertEquals(1, recorded("token-1").size)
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
