package com.branelor.app.start

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.school.usecase.SetCurrentSectionUseCase
import app.suspend.batch.BatchProcessor
import com.branelor.core.ui.customviews.OtpView
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import app.attachments.coroutines.Link
import app.audio.AttachmentMapper
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.auth.login.ui.LoginFragment
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.DeviceKeyStore
import stubserver.StubServer
import stubserver.submitPortalForm
import java.io.File
import kotlinx.coroutines.runBlocking
import java.time.Duration

/**
 * The start command (see the README): starts the stub server, launches MainActivity through Robolectric as
 * Android would (the manifest's application first), lets the server's answers arrive, and saves a screenshot
 * to target/screenshots/. System properties (mvn -D...), all optional:
 *   section a section to make current, by id, as the sections menu does (its school first, then the section)
 *   screen  a navigation destination to open, by id number or id name (MainActivity.navigateTo)
 *   input   text to type, `view=text` pairs split by `;` (view by id name or number)
 *   click   steps after typing, split by `;`: a view to click (id name or number; on the screen, else in the
 *           dialogs shown), `outside` (a tap outside the dialogs shown), `drawer` (open the sections menu),
 *           `row=text` (tap the row showing text that a tap reaches), `view=text` to type
 *           (`@code`: the last one-time code the server sent; `@email-code`: the last a form's e-mail check sent), `portal=user:password` to sign in on the
 *           single-sign-on page open in the sign-in web view
 *           `room=SECTION` selects a section of the rooms class (a HomeDestination, such as CLASS_INFO), as the
 *           rooms menu does
 *           `announcement=ID` opens the detail sheet of an announcement (by id) of the rooms class
 *           `link=URL` taps a link to URL in the web view shown (the latest sheet's, else the screen's)
 *           `attach` opens the attachments sheet as an assignment's submission does (with what it handed back
 *           before); `pick=FILE` answers the file picker just opened with that file
 *           `editor` opens the image editor the app just started for a result (the sheet's photo buttons): the
 *           steps after it act on the editor, and once it closes its answer goes back to the sheet
 *           `dialog=VIEW` clicks a view in the dialogs shown (where the screen has one with the same id)
 *           `scroll=LIST:POSITION` scrolls a list (by id name or number) to a row, so that the row is laid out
 *   extras  string extras of the launch intent (as a notification's), `key=value` pairs split by `;`
 *   push    a push: the data of an FCM message, `key=value` pairs split by `;`, handed to the messaging service as
 *           Firebase delivers it; the notification it posts is tapped, and its intent starts MainActivity in place of
 *           the launcher's (the user allows notifications, unless `notifications=off`)
 *   notifications  `off`: the app may not post notifications (as before the permission is given)
 *   wait    milliseconds to let answers arrive after each step (default 4000)
 *   shot    the screenshot's file name without .png (default: the screen, or "start")
 * An activity of the app that the steps started (such as the image gallery) is launched and shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test
    fun start() {
        var intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        pairs("extras").forEach { (key, value) -> intent.putExtra(key, value) }
        if (System.getProperty("notifications") == "off") {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        }
        if (System.getProperty("rationale") == "on") {
            shadowOf(RuntimeEnvironment.getApplication().packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        }
        pairs("push").takeIf { it.isNotEmpty() }?.let { data -> push(data.toMap())?.let { intent = it } }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        System.getProperty("section")?.takeIf { it.isNotBlank() }?.let { section ->
            makeCurrent(activity, section.toLong())
            settle()
        }
        System.getProperty("screen")?.takeIf { it.isNotBlank() }?.let { screen ->
            activity.navigateTo(id(activity, screen), pairs("args").takeIf { it.isNotEmpty() }?.let { android.os.Bundle().apply { it.forEach { (k, v) -> putString(k, v) } } })
            settle()
        }
        pairs("input").forEach { (view, text) -> type(view(activity, view), text) }
        // the activity the steps act on: MainActivity, or the image editor it started for a result
        var screen: android.app.Activity = activity
        var editorStart: Intent? = null
        list("click").forEach { step ->
            val (name, text) = step.substringBefore('=') to step.substringAfter('=', "")
            when {
                // a tap outside the dialogs shown: each is cancelled
                step == "outside" -> ShadowDialog.getShownDialogs().forEach { it.cancel() }
                // the swipe from the start edge that opens the drawer (the sections menu)
                step == "drawer" -> (view(activity, "drawer_layout") as DrawerLayout).openDrawer(GravityCompat.START, false)
                // a tap on the list row (or other view) that shows this text
                name == "row" -> clickText(listOf(activity.window.decorView) +
                    ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }, text)
                // the attachments sheet, by its launcher, with the files and links it handed back before
                step == "attach" -> AttachmentMapper.showAttachments(activity.supportFragmentManager
                    .findFragmentById(id(activity, "nav_host_fragment"))!!.childFragmentManager, ArrayList(files), ArrayList(links),
                    "assignments", { files = it; println("attachments handed back: $it") }, { links = it.orEmpty(); println("links handed back: $it") })
                // the file picker's answer: the file chosen
                name == "pick" -> shadowOf(activity).let {
                    it.receiveResult(it.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
                        Intent().setData(android.net.Uri.fromFile(File(text).absoluteFile)))
                }
                step == "editor" -> {
                    editorStart = shadowOf(activity).nextStartedActivityForResult.intent
                    screen = Robolectric.buildActivity(ImageEditorActivity::class.java, editorStart).setup().get()
                }
                '=' !in step -> view(screen, step).performClick()
                // a list scrolled to a row, so that the row is laid out
                name == "scroll" -> (view(screen, text.substringBefore(':')) as androidx.recyclerview.widget.RecyclerView)
                    .scrollToPosition(text.substringAfter(':').toInt())
                // a section of the rooms class selected, as the rooms menu does: its screen opens
                name == "room" -> ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl)
                    .classesStateManager.get().let { it as ClassesStateManager }.selectSection(HomeDestination.valueOf(text))
                // a view of the dialogs shown (the latest first), where the screen behind has one with that id too
                name == "dialog" -> ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()
                    .firstNotNullOf { it.findViewById<View>(id(activity, text)) }.performClick()
                // an announcement's detail sheet (by its id), opened as the stream's row opens it
                name == "announcement" -> AnnouncementDetailFragment.show(activity.supportFragmentManager, text, null, "", null)
                // what the browser does on the single-sign-on page in the sign-in web view
                name == "portal" -> (view(activity, "wv_social_login") as WebView).let {
                    val page = submitPortalForm(shadowOf(it).lastLoadedUrl, text.substringBefore(':'), text.substringAfter(':'))
                    // the screen's client (Robolectric never answers the Safe Browsing start that sets it on the view)
                    activity.supportFragmentManager.findFragmentById(id(activity, "nav_host_fragment"))!!.childFragmentManager
                        .fragments.filterIsInstance<LoginFragment>().single().webViewClientLazy.value.shouldOverrideUrlLoading(it, page)
                }
                // a link tapped in the web view shown (the latest sheet's, else the screen's)
                name == "link" -> (view(activity, "web_view") as WebView).let { webView ->
                    shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
                        override fun getUrl() = Uri.parse(text)
                        override fun isForMainFrame() = true
                        override fun isRedirect() = false
                        override fun hasGesture() = true
                        override fun getMethod() = "GET"
                        override fun getRequestHeaders() = emptyMap<String, String>()
                    })
                }
                // a chat thread's info (by the thread's id), by its destination as the thread's menu opens it
                name == "thread-info" -> activity.navController.navigate(id(activity, "threadInfoFragment"), android.os.Bundle().apply { putString("threadId", text) })
                else -> type(view(screen, name), text)
            }
            settle()
            if (screen !== activity && screen.isFinishing) {
                shadowOf(activity).receiveResult(editorStart!!, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
                screen = activity
                settle()
            }
        }
        settle()
        // an activity of the app that a step started (such as the gallery) opens over it, as Android would
        // (not the image editor, which the steps opened themselves)
        val started = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.packageName == activity.packageName && editorStart == null }
        val shown = started?.let { Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup().get() }
        if (shown != null) settle()

        val root = (shown ?: screen).window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // a first frame lets what moves on frames (the drawer closing) reach where the time has taken it
        root.draw(canvas)
        root.draw(canvas)
        // A dialog (such as the translations onboarding) has a window of its own: drawn over the
        // screen, centred as Android places it.
        // (MainActivity's only while it shows: the image editor covers them.)
        ShadowDialog.getShownDialogs().filter { it.isShowing && shown == null && screen === activity }.forEach { dialog ->
            val decor = dialog.window?.decorView ?: return@forEach
            canvas.save()
            canvas.translate((root.width - decor.width) / 2f, (root.height - decor.height) / 2f)
            decor.draw(canvas)
            canvas.restore()
        }
        val name = System.getProperty("shot") ?: System.getProperty("screen")?.takeIf { it.isNotBlank() } ?: "start"
        val file = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath} (${root.width}x${root.height})")
        assertTrue(file.length() > 0)
    }

    /**
     * Hands the messaging service an FCM message with [data] as Firebase delivers it (the RECEIVE intent); the intent
     * that the tap of the notification it posted starts, if it posted one.
     */
    private fun push(data: Map<String, String>): Intent? {
        val app = RuntimeEnvironment.getApplication()
        if (System.getProperty("notifications") != "off") shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val message = RemoteMessage.Builder("4526@fcm.googleapis.com").setMessageId(UUID.randomUUID().toString()).setData(data)
            .build().toIntent().setAction("com.google.android.c2dm.intent.RECEIVE")
        val service = Robolectric.buildService(BlackHatFirebaseMessagingService::class.java, message).create()
        service.get().handleIntent(message)
        service.destroy()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.lastOrNull()
        println("push: " + (notification?.let { "${it.extras.getString(Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(Notification.EXTRA_TEXT)} (channel ${it.channelId})" } ?: "no notification posted"))
        notification?.contentIntent?.send() ?: return null
        return shadowOf(app).nextStartedActivity
    }

    /** What the attachments sheet handed back so far. */
    private var files: List<Attachment> = emptyList()
    private var links: List<Link> = emptyList()

    /** Runs the main looper (and its clock) in step with real time, so that the server's answers arrive. */
    private fun settle() {
        val end = System.currentTimeMillis() + (System.getProperty("wait")?.toLong() ?: 4000L)
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Makes section [id] of the loaded schools current: its school, then the section. */
    private fun makeCurrent(activity: MainActivity, id: Long) {
        val component = (activity.application as BaseApplication).generatedComponent() as AppComponentImpl
        val batch = component.batchProcessor.get() as BatchProcessor
        val school = batch.local.schoolCache.schools.value.orEmpty().first { school -> school.sections.any { it.id == id } }
        runBlocking {
            component.setCurrentSchoolUseCase().setCurrentSchool(school.id)
            SetCurrentSectionUseCase(component.currentSchoolProvider(), batch).setCurrentSchool(id)
        }
    }

    /**
     * Types [text] into an edit field or a one-time-code box row; `@code` is the last code the server sent, `@email-code`
     * the last a form's e-mail check sent.
     */
    private fun type(view: View, text: String) {
        val value = when (text) {
            "@code" -> server.store.all("auth_codes").last().get("code").asString
            "@email-code" -> server.store.all("form_v2_email_codes").last().get("code").asString
            else -> text
        }
        if (view is OtpView) view.editTexts.forEachIndexed { i, box -> box.setText(value.getOrNull(i)?.toString()) }
        else (view as EditText).apply { requestFocus(); setText(value) }
    }

    /**
     * Clicks the first view showing [text] that a tap reaches (it, or its clickable parent), dialogs' first: a view
     * showing the same text that nothing can tap (the screen behind the open drawer) is passed over.
     */
    private fun clickText(roots: List<View>, text: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.isClickable }
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        checkNotNull(roots.reversed().firstNotNullOfOrNull { find(it) }) { "nothing clickable shows $text" }.performClick()
    }

    private fun id(activity: android.app.Activity, name: String): Int =
        name.toIntOrNull() ?: activity.resources.getIdentifier(name, "id", activity.packageName)
            .also { require(it != 0) { "no id named $name" } }

    /** The view on the screen, else in the dialogs shown (the latest first, such as a bottom sheet). */
    private fun view(activity: android.app.Activity, name: String): View =
        checkNotNull(activity.findViewById<View>(id(activity, name))
            ?: ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()
                .firstNotNullOfOrNull { it.findViewById<View>(id(activity, name)) }) { "no view $name on the screen" }

    private fun list(property: String): List<String> =
        System.getProperty(property).orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }

    private fun pairs(property: String): List<Pair<String, String>> =
        list(property).map { it.substringBefore('=') to it.substringAfter('=', "") }

    companion object {
        private lateinit var server: StubServer

        // before the application is created: it builds the app's OkHttp clients, which read the proxy route then
        @BeforeClass @JvmStatic
        fun startServer() {
            DeviceKeyStore.install()
            server = StubServer().start().install()
            println("stub server: ${server.address}")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
