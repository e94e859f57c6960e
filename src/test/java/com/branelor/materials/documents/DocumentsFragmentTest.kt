/*
 * Drives a class's documents section on the rooms side through MainActivity under Robolectric,
 * against a server started once for the class. `signInToMaterials` logs a user in, waits for the
 * whole sign-in, including the remote flag, and opens the MATERIALS section. The tests then read
 * the screen through small helpers: `rows` gives the listed names, `crumbs` the breadcrumb,
 * `fragments` every nested fragment and `shown` any visible text. They cover folder browsing,
 * search, the empty state, the options sheet (details, download), previews of a PDF and a video,
 * activity recreation, refresh and switching classes. Each step is followed by a `settle` wait and
 * then an assertion.
 */
package com.branelor.materials.documents

import com.branelor.core.ui.forgetEarlierTestsSnackbar
import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbView
import com.branelor.core.ui.video.VideoPlayerActivity
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.launchdarkly.sdk.android.LDClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.net.URLEncoder
import java.time.Duration

/** The documents of a class (the rooms section MATERIALS) from the server: folders, the breadcrumb, the search. */
@RunWith(RobolectricTestRunner::class)
class DocumentsFragmentTest {

    /**
     * Reassigned by every sign-in, and again after a recreation, because the helpers always read
     * the current instance.
     */
    private lateinit var activity: MainActivity
    /**
     * Kept so that a test can recreate the activity through it, the way the system does on a
     * rotation.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Same polling as in the other tests: it advances the main looper 50 ms per round, stops after
     * 20 seconds and never fails by itself.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Casts down to ClassesStateManager to reach `classState`, `selectClass` and `selectSection`.
     */
    private fun classes() =
        ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl).classesStateManager.get() as ClassesStateManager

    /** The names the listing shows, folders and files. */
    private fun rows(): List<String> = activity.findViewById<RecyclerView>(R.id.documents_list)?.let { list ->
        (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            (row.findViewById<TextView>(R.id.document_row_title) ?: row.findViewById(R.id.folder_row_name))!!.text.toString()
        }
    }.orEmpty()

    /**
     * The breadcrumb's own list has one child per crumb, so at the root plus one folder it has 2
     * children.
     */
    private fun crumbs(): RecyclerView = activity.findViewById<BreadCrumbView>(R.id.documents_bread_crumb)!!.recyclerView!!

    /**
     * [user] signs in (the student unless named), with the rooms' materials section behind its remote flag
     * rooms-materials-vue on, as the flag service answers it; [inClass] picks a class, then the section opens.
     */
    private fun signInToMaterials(user: String = "jordan.lee@northfield.example", password: String = "cedar-path-19", inClass: () -> Unit = {}) {
        forgetEarlierTestsSnackbar()
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        activity = controller.get()
        // The rooms view is chosen before the login form appears; the wait that follows polls
        // until the username field has been inflated.
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText(user)
        activity.findViewById<EditText>(R.id.password)!!.setText(password)
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        // (and the flag service's answer, which the sign-in asked for)
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() &&
            LDClient.get().boolVariation("rooms-materials-vue", false) }
        // Runs only after the sign-in has settled and before the section is selected, so a class
        // picked here is current when the materials open.
        inClass()
        classes().selectSection(HomeDestination.MATERIALS)
    }

    @Test
    fun browsesIntoAFolderBackByTheBreadcrumbAndSearches() {
        // the student's first class, Algebra I: its root
        signInToMaterials()
        // The expected root of the first class, with folders listed before files, in this order.
        val root = listOf("Homework", "Quizzes", "Course syllabus.pdf", "Class website.url")
        // The assertion repeats the condition because `settle` returns quietly when it times out.
        settle { rows() == root }
        assertEquals(root, rows())

        // a folder opens with its path
        activity.findViewById<RecyclerView>(R.id.documents_list)!!.getChildAt(0).findViewById<View>(R.id.folder_row_name)!!.performClick()
        val homework = listOf("Extra credit", "Worksheet 3.2.pdf", "Graphing practice.docx")
        // Two crumbs means the root plus Homework.
        settle { rows() == homework && crumbs().childCount == 2 }
        assertEquals(homework, rows())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.documents_bread_crumb)!!.visibility)

        // the first crumb goes back to the root
        crumbs().getChildAt(0).findViewById<View>(R.id.title)!!.performClick()
        settle { rows() == root }
        assertEquals(root, rows())

        // a search finds a file of a subfolder by its name
        val item = activity.findViewById<Toolbar>(R.id.toolBar)!!.menu.findItem(R.id.documents_search_item)
        // The search item is expanded before its SearchView gets a query; with submit set to
        // false, the typed text alone drives the search.
        item.expandActionView()
        (item.actionView as SearchView).setQuery("puzzle", false)
        // The lowercase "puzzle" matches "Puzzle set.pdf", which sits in a subfolder, so the
        // search goes below the current folder.
        settle { rows() == listOf("Puzzle set.pdf") }
        assertEquals(listOf("Puzzle set.pdf"), rows())

        // closing the search reloads the folder
        item.collapseActionView()
        settle { rows() == root }
        assertEquals(root, rows())
    }

    @Test
    fun aClassWithNoDocumentsShowsTheEmptyState() {
        // the ward's Biology has materials on and an empty root: the empty view, no list
        signInToMaterials("dana.reyes@northfield.example", "maple-leaf-42") { kotlinx.coroutines.runBlocking { classes().selectClass("c-703") } }
        // The view is looked up again on each call because it may not exist yet, or may be
        // replaced, while the screen loads.
        val empty = { activity.findViewById<TextView>(R.id.documents_empty_view) }
        // The wait checks both the visibility and the text, so a visible view that is still empty
        // does not pass early.
        settle { empty()?.visibility == View.VISIBLE && empty()?.text == "No documents yet" }
        assertEquals("No documents yet", empty()!!.text.toString())
        assertEquals(View.VISIBLE, empty()!!.visibility)
        // With no documents, the list itself is hidden and not just empty.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.documents_list)!!.visibility)
    }

    /**
     * Flattens fragments depth-first through each child manager, so sheets nested under the nav
     * host are found. For example, with a nav host holding DocumentsFragment, the result is [nav
     * host, DocumentsFragment, …its children].
     */
    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /**
     * Searches only the activity window's view tree, for views whose text contains the given
     * string.
     */
    private fun shown(text: String) = activity.window.decorView.let { root ->
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // `isShown` also needs every ancestor to be visible, so text left in hidden views does not
        // count.
        found.any { it.isShown }
    }

    @Test
    fun aFilesOptionsOpenItsDetailsWithItsOwnerAndSize() {
        signInToMaterials()
        // the sheet offers Details in the documents' preview mode (the stored preview_mode)
        activity.getSharedPreferences(activity.packageName + "_preferences", 0).edit().putBoolean("preview_mode", true).commit()
        settle { rows().contains("Course syllabus.pdf") }

        // the syllabus row's action button: its options sheet, then Details
        activity.findViewById<RecyclerView>(R.id.documents_list)!!.getChildAt(2).findViewById<View>(R.id.document_row_action)!!.performClick()
        // A lambda, so that every check looks for the sheet afresh instead of keeping a stale
        // reference.
        val sheet = { fragments(activity.supportFragmentManager.fragments).filterIsInstance<DocumentsBottomSheetDialog>().firstOrNull() }
        settle { sheet()?.view != null }
        // In this sheet, the `copyButton` binding is the button that opens Details.
        sheet()!!.binding.copyButton.performClick()

        // the file's details from the server: its name, owner and size
        settle { shown("Priya Patel") && shown("240 kB") }
        // 240 kB is the stored size of 245760 bytes divided by 1024.
        assertEquals(true, shown("Course syllabus.pdf") && shown("Priya Patel") && shown("240 kB"))
    }

    @Test
    fun aFilesOptionsSheetOpenWhenTheSystemRecreatesTheActivityClosesInsteadOfCrashingIt() {
        signInToMaterials()
        settle { rows().contains("Course syllabus.pdf") }
        activity.findViewById<RecyclerView>(R.id.documents_list)!!.getChildAt(2).findViewById<View>(R.id.document_row_action)!!.performClick()
        val sheet = { fragments(activity.supportFragmentManager.fragments).filterIsInstance<DocumentsBottomSheetDialog>().firstOrNull() }
        settle { sheet()?.view != null }

        // the system recreates the activity (a rotation) with the sheet open
        activity = controller.recreate().get()
        // Passing the test needs both conditions: the sheet gone and the new activity still
        // resumed.
        settle(until = { sheet() == null })
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertEquals(null, sheet())
    }

    @Test
    fun aFileChangedOnTheServerShowsItsNewSizeOnceTheListIsPulledToRefresh() {
        signInToMaterials()
        settle { shown("240 kB") }
        // Changes document 5003's size on the server to 512000 bytes, which shows as 500 kB
        // (512000 / 1024). The `finally` block puts back 245760 bytes (240 kB), because the server
        // is shared and other tests expect the old size.
        server.store.update("documents", "id", "5003") { it.addProperty("size_bytes", 512000) }
        try {
            // the pull's refresh, as the list's refresh layout runs it
            fragments(activity.supportFragmentManager.fragments).filterIsInstance<DocumentsFragment>().first().documentsViewModel.refresh()
            // The new size appears only after the refresh fetches the listing again.
            settle { shown("500 kB") }
            assertEquals(true, shown("500 kB"))
        } finally {
            server.store.update("documents", "id", "5003") { it.addProperty("size_bytes", 245760) }
        }
    }

    @Test
    fun aFilesOptionsDownloadItThroughTheDownloadManagerAndTellWhenItIsDone() {
        signInToMaterials()
        settle { rows().contains("Course syllabus.pdf") }

        // the syllabus's options sheet, then its download: one request, for the file's download URL
        activity.findViewById<RecyclerView>(R.id.documents_list)!!.getChildAt(2).findViewById<View>(R.id.document_row_action)!!.performClick()
        val sheet = { fragments(activity.supportFragmentManager.fragments).filterIsInstance<DocumentsBottomSheetDialog>().firstOrNull() }
        settle { sheet()?.view != null }
        // The URL is read before the tap because the sheet may close once the download starts.
        val url = sheet()!!.documentOptions.downloadUrl
        // In this sheet, the `shareButton` binding is the one that starts the download.
        sheet()!!.binding.shareButton.performClick()
        // The DownloadManager shadow keeps every request that was enqueued, so the test can count
        // and inspect them.
        val manager = shadowOf(activity.getSystemService(DownloadManager::class.java))
        settle { manager.requestCount == 1 }
        assertEquals(1, manager.requestCount)
        // The id the fragment's download manager kept is the key used to look up the enqueued
        // request.
        val id = fragments(activity.supportFragmentManager.fragments).filterIsInstance<DocumentsFragment>().first().downloadFileManager.downloadId
        val request = shadowOf(manager.getRequest(id))
        assertEquals(url, request.uri.toString())
        assertEquals("Course syllabus.pdf", request.title)

        // its completion is told in a snackbar
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // The request is marked successful before the broadcast, so any status query for this id
        // during the broadcast reports a finished download.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        settle { shown("Download complete") }
        assertEquals(true, shown("Download complete"))
    }

    @Test
    fun aFilesRowOpensItsPreviewInTheWebView() {
        signInToMaterials()
        settle { rows().contains("Course syllabus.pdf") }

        // the syllabus's row: its preview, the PDF through the online viewer with the file's download URL
        activity.findViewById<RecyclerView>(R.id.documents_list)!!.getChildAt(2).performClick()
        val webView = { activity.findViewById<WebView>(R.id.document_web_view) }
        // Waits until the web view exists and has loaded a URL.
        settle { webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals(R.id.documentPreviewFragment, activity.navController.currentDestination?.id)
        // The preview destination receives the file as a serializable "document" argument.
        val document = activity.navController.currentBackStackEntry!!.arguments!!.getSerializable("document") as DocumentOptions
        assertEquals("Course syllabus.pdf", document.name)
        assertEquals(true, document.url.contains("/download"))
        // The file's download URL is URL-encoded into the viewer's `url` parameter, followed by
        // `embedded=true`.
        assertEquals("https://docs.google.com/viewerng/viewer?url=" + URLEncoder.encode(document.url, "UTF-8") + "&embedded=true",
            shadowOf(webView()!!).lastLoadedUrl)
    }

    @Test
    fun aVideosPreviewPlaysItAndItsFullScreenButtonOpensTheVideoPlayerWithIt() {
        signInToMaterials()
        settle { rows().contains("Quizzes") }
        // Child 1 of the root listing is the Quizzes folder.
        activity.findViewById<RecyclerView>(R.id.documents_list)!!.getChildAt(1).findViewById<View>(R.id.folder_row_name)!!.performClick()
        settle { rows().contains("Linear equations review.mp4") }

        // the video's row: the player, not the web view
        activity.findViewById<RecyclerView>(R.id.documents_list)!!.getChildAt(rows().indexOf("Linear equations review.mp4")).performClick()
        // Waits for both the preview destination and the player's full-screen icon, since the
        // player controls appear after the navigation.
        settle { activity.navController.currentDestination?.id == R.id.documentPreviewFragment && activity.findViewById<View>(R.id.exo_fullscreen_screen_icon) != null }
        // A video preview hides the web view, so only the player shows the file.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.document_web_view)!!.visibility)
        val document = activity.navController.currentBackStackEntry!!.arguments!!.getSerializable("document") as DocumentOptions

        // full screen: the video player with the video's URL
        activity.findViewById<View>(R.id.exo_fullscreen_screen_icon)!!.performClick()
        // The full-screen tap starts VideoPlayerActivity, which Robolectric records instead of
        // launching.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
        assertEquals(document.url, started.getStringExtra("video_url"))
        // which plays it
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, started).setup().get()
        // The built player activity loaded the same URL as the media item it plays.
        assertEquals(document.url, player.requireViewById<PlayerView>(R.id.player_view).player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    /** The syllabus's preview, then its options sheet (the preview's toolbar item). */
    private fun previewsOptions(): DocumentsBottomSheetDialog {
        signInToMaterials()
        settle { rows().contains("Course syllabus.pdf") }
        activity.findViewById<RecyclerView>(R.id.documents_list)!!.getChildAt(2).performClick()
        val toolbar = { activity.findViewById<Toolbar>(R.id.document_preview_toolbar) }
        settle { activity.navController.currentDestination?.id == R.id.documentPreviewFragment && toolbar() != null }
        // `performIdentifierAction` runs the toolbar item just as a tap on it would.
        toolbar()!!.menu.performIdentifierAction(R.id.more_button_icon, 0)
        val sheet = { fragments(activity.supportFragmentManager.fragments).filterIsInstance<DocumentsBottomSheetDialog>().firstOrNull() }
        settle { sheet()?.view != null }
        return sheet()!!
    }

    @Test
    fun aPreviewsDownloadGoesThroughTheDownloadManagerAndTellsWhenItIsDone() {
        // the preview's sheet, then its download: one request, for the file's download URL
        val sheet = previewsOptions()
        val url = sheet.documentOptions.downloadUrl
        sheet.binding.shareButton.performClick()
        val manager = shadowOf(activity.getSystemService(DownloadManager::class.java))
        settle { manager.requestCount == 1 }
        assertEquals(1, manager.requestCount)
        // The download was started from the preview, so its id sits in DocumentPreviewFragment's
        // download manager.
        val id = fragments(activity.supportFragmentManager.fragments).filterIsInstance<DocumentPreviewFragment>().first().downloadFileManager.downloadId
        val request = shadowOf(manager.getRequest(id))
        assertEquals(url, request.uri.toString())
        assertEquals("Course syllabus.pdf", request.title)

        // its completion is told in a snackbar over the preview
        request.status = DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        settle { shown("Download complete") }
        assertEquals(true, shown("Download complete"))
    }

    @Test
    fun aPreviewsDetailsOpenTheFilesDetails() {
        previewsOptions().binding.copyButton.performClick()
        settle { shown("Priya Patel") && shown("240 kB") }
        // The details screen is a separate navigation destination, not a dialog over the preview.
        assertEquals(R.id.documentDetailsFragment, activity.navController.currentDestination?.id)
        assertEquals(true, shown("Course syllabus.pdf") && shown("Priya Patel") && shown("240 kB"))
    }

    @Test
    fun inPreviewModeAFoldersDownloadItemShowsAndKeepsThatFolderCurrent() {
        signInToMaterials()
        // The preview mode is switched on after sign-in and before the listing settles, so the
        // toolbar menu reflects it.
        activity.getSharedPreferences(activity.packageName + "_preferences", 0).edit().putBoolean("preview_mode", true).commit()
        settle { rows().contains("Homework") }
        val menu = activity.findViewById<Toolbar>(R.id.toolBar)!!.menu
        // At the root, the folder download item stays hidden.
        assertEquals(false, menu.findItem(R.id.ic_action_document_download).isVisible)

        // inside Homework the folder's download item shows
        activity.findViewById<RecyclerView>(R.id.documents_list)!!.getChildAt(0).findViewById<View>(R.id.folder_row_name)!!.performClick()
        settle { rows().contains("Worksheet 3.2.pdf") && menu.findItem(R.id.ic_action_document_download).isVisible }
        assertEquals(true, menu.findItem(R.id.ic_action_document_download).isVisible)

        // its click makes the folder shown (DocumentsCallback's case 4 keeps it) the current one
        val documents = fragments(activity.supportFragmentManager.fragments).filterIsInstance<DocumentsFragment>().first()
        menu.performIdentifierAction(R.id.ic_action_document_download, 0)
        // `idle` runs the tasks already queued on the main looper, so the click's effect is in
        // place before the synchronous checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(documents.pendingDownloadId, documents.documentsViewModel.currentFolderId.value)
        // A positive id shows that a real folder was recorded and not a default value.
        assertEquals(true, documents.pendingDownloadId > 0)
    }

    @Test
    fun anotherClassChosenAtTheRootReloadsTheListing() {
        // the ward's Algebra I lists its root; Biology, chosen then, has an empty root
        signInToMaterials("dana.reyes@northfield.example", "maple-leaf-42")
        settle { rows().contains("Homework") }
        // Switching class while the root listing is on screen must reload the listing without
        // leaving the section.
        kotlinx.coroutines.runBlocking { classes().selectClass("c-703") }
        val empty = { activity.findViewById<TextView>(R.id.documents_empty_view) }
        settle { empty()?.visibility == View.VISIBLE && empty()?.text == "No documents yet" }
        assertEquals("No documents yet", empty()!!.text.toString())
    }

    /**
     * One server serves the whole class: it is started before the first test and closed after the
     * last; the size test puts back what it changes.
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
