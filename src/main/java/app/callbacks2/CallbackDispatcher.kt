/*
 * Routes many unrelated callback interfaces through one object. Each instance holds a case number
 * and a target, and each method that switches on caseId casts the target to the type its branch
 * expects, then runs that branch. The branches cover several jobs: uploading a gzip-compressed
 * JSON body over HTTP, event-store work run inside transactions, picker and link results that
 * drive activities and fragment navigation, pull-to-refresh reloads, notification tab titles,
 * crash-report bookkeeping, and toolbar menus that open filter sheets or set up search. The caseId
 * and target pair is the only state, and in each method that switches on caseId, any number it
 * does not list goes to its final branch.
 */
package app.callbacks2

import androidx.navigation.fragment.findNavController
import aggregation.RowAggregator
import android.app.SearchManager
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import behaviordata.StudentOverviewModel
import binding.BindingAdapters
import builders.ReportBuilder
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import com.branelor.media.home.ui.HomeFragment
import com.branelor.media.livefeed.ui.LiveFeedFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.notification.center.ui.NotificationCenterFragment
import com.branelor.pbis.behavior.StudentOverviewFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.encoders.EncodingException
import crash.CrashLogger
import crash.NativeComponent
import crash.NativeComponentHolder
import deferred.ComponentProvider
import deferred.ProviderHandler
import diningcallbacks.DiningCallbacks
import dispatch.IndexedCallbacks
import dispatch.StoreCallbacks
import documentevents.DocumentEvent
import eventcallbacks.EventCallbacks
import events.EventContext
import feedcallbacks.FeedClearCallback
import feedcallbacks.FeedFilterCallback
import filtercallbacks.NoFilterCallbacks
import guarded.GuardedBlock
import homefeed.HomeReloadBlock
import links.LinkListener
import livefeedcallbacks.LiveFeedCallbacks
import menufilters.MenuFilter
import metrics.DroppedEventsReport
import newscallbacks.NewsCallbacks
import options.FilterOption
import pickers.PickResultHandler
import reports.QueuedReport
import results.ResultEnvelope
import results.ResultListener
import scheduling.PendingUploader
import scheduling.StoreInitializer
import scheduling.UploadScheduler
import selection.SelectionSheetLauncher
import staffcallbacks.StaffCallbacks
import staffcallbacks.StaffQueryListener
import storage.EventStore
import storage.MetadataEntry
import storage.RowFunction
import storage.StoreOperation
import swipe.RefreshListener
import swipe.SwipeCallback
import tabtitles.TabTitleStrategy
import tasks.PendingTask
import tasks.TaskContinuation
import time.WallClock
import transport.UploadBackend
import transport.UploadRequest
import transport.UploadResponse
import transportlog.TransportLog
import transportmodel.ServerReply
import viewactions.ViewAction
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * caseId picks the branch inside whichever interface method is invoked, and target is cast
 * unchecked to the type that branch needs, so an instance built with a mismatched pair fails with
 * ClassCastException only when the callback fires.
 */
class CallbackDispatcher(
    @JvmField val caseId: Int,
    @JvmField val target: Any?,
) : ResultListener,
    Toolbar.OnMenuItemClickListener,
    LinkListener,
    ViewAction,
    TabTitleStrategy,
    GuardedBlock,
    RowFunction,
    RefreshListener,
    SwipeCallback,
    ProviderHandler<NativeComponent>,
    TaskContinuation
{
    // Serves two roles. For case 14, o is an UploadRequest and the result is an UploadResponse.
    // For every other caseId, o is a cursor of metadata rows, the rows are merged into target's
    // map, and the result is null.
    override fun apply(o: Any?): Any? {
        when (caseId) {
            14 -> {
                // Sends the gzip-compressed request body and maps the HTTP outcome to a response.
                val backend = target as UploadBackend

                val request = o as UploadRequest
                val url = request.url
                // The info line is written only when the derived tag is loggable at priority 4,
                // which is Log.INFO.
                val tag = TransportLog.tagOf("CctTransportBackend")
                if (Log.isLoggable(tag, 4)) {
                    Log.i(tag, String.format("Making request to: %s", url))
                }
                // openConnection does not connect yet. The socket is opened implicitly when
                // getOutputStream is called inside the try below, which is why connection failures
                // are caught there and not here.
                val httpURLConnection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30 seconds, while the read timeout comes from
                // the backend, so reading the status and body is bounded separately.
                httpURLConnection.setConnectTimeout(30000)
                httpURLConnection.setReadTimeout(backend.readTimeoutMillis)
                // Output must be enabled to send a POST body. Redirects are not followed, so a
                // 301, 302 or 307 reaches the status checks below and is returned with its
                // Location instead of being replayed automatically.
                httpURLConnection.setDoOutput(true)
                httpURLConnection.setInstanceFollowRedirects(false)
                httpURLConnection.setRequestMethod("POST")
                httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
                // These headers must match the body actually written: JSON text compressed by the
                // GZIPOutputStream below. Accept-Encoding is why the reply may also arrive
                // gzip-compressed.
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
                httpURLConnection.setRequestProperty("Content-Type", "application/json")
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
                // The API key header is added only when the request carries a key; a null key
                // sends the request without it.
                val str = request.apiKey
                if (str != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", str)
                }
                try {
                    // The nested use blocks close the gzip stream first, which finishes the
                    // compressed stream before the connection's output stream is closed.
                    httpURLConnection.getOutputStream().use { outputStream ->
                        GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                            backend.encoder.encode(request.body, BufferedWriter(OutputStreamWriter(gZIPOutputStream)))
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are subclasses of IOException, so
                    // they must be caught before it. That order lets network failures map to 500,
                    // while other I/O failures during writing map to 400. All of these carry no
                    // redirect and a zero wait.
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return UploadResponse(500, null, 0L)
                } catch (e2: UnknownHostException) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e2)
                    return UploadResponse(500, null, 0L)
                } catch (e3: EncodingException) {
                    // An encoder failure means the body itself could not be produced, so it is
                    // reported as 400 rather than as a server-side 500.
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e3)
                    return UploadResponse(400, null, 0L)
                } catch (e4: IOException) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e4)
                    return UploadResponse(400, null, 0L)
                }
                // getResponseCode waits for the status line, subject to the backend's read timeout
                // set above.
                val responseCode = httpURLConnection.getResponseCode()
                val tag2 = TransportLog.tagOf("CctTransportBackend")
                if (Log.isLoggable(tag2, 4)) {
                    Log.i(tag2, String.format("Status Code: %d", responseCode))
                }
                // Header values are passed first and the format string last; both headers are
                // logged only for debugging and do not change control flow.
                TransportLog.debug(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
                TransportLog.debug(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
                // Only these three redirect codes carry a target. For example, a 307 with a
                // Location header becomes UploadResponse(307, that URL, 0) without the body being
                // read.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    return UploadResponse(responseCode, URL(httpURLConnection.getHeaderField("Location")), 0L)
                }
                // Any other non-200 status, such as 204 or 503, returns just the code with no
                // redirect URL and a zero wait; the body is not read.
                if (responseCode != 200) {
                    return UploadResponse(responseCode, null, 0L)
                }
                // For a 200 reply, the body is decompressed only when the response's
                // Content-Encoding is exactly "gzip"; otherwise the raw stream is parsed.
                return httpURLConnection.getInputStream().use { inputStream ->
                    val stream = if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                    stream.use {
                        // The reply is parsed as JSON text, and only its waitMillis survives,
                        // becoming the third field of the response.
                        val waitMillis = ServerReply.parse(BufferedReader(InputStreamReader(it))).waitMillis
                        UploadResponse(responseCode, null, waitMillis)
                    }
                }
            }
            else -> {}
        }

        // Groups the metadata rows by the id in the first column.
        @Suppress("UNCHECKED_CAST")
        val map = target as MutableMap<Long, MutableSet<MetadataEntry>>
        // Reached for every caseId except 14, whose branch returns on all paths. getOrPut reuses a
        // set already present in the target map, so rows merge with earlier entries. For example,
        // rows (7, a, x), (7, b, y), (9, c, z) add two entries under key 7 and one under key 9.
        val cursor = o as Cursor
        while (cursor.moveToNext()) {
            val l = cursor.getLong(0)
            val set = map.getOrPut(l) { HashSet() }
            set += MetadataEntry(cursor.getString(1), cursor.getString(2))
        }
        return null
    }

    // Runs event-store work chosen by caseId. Case 15 returns an Int from its transaction, case 17
    // returns a DroppedEventsReport, and case 16 and the default branch return null.
    override fun call(): Any? {
        when (caseId) {
            15 -> {
                val store = target as EventStore

                // The cutoff is the current wall-clock time minus the store's configured maximum
                // age. For example, a current time of 1,000,000 and a max age of 600,000 pass
                // 400,000 to StoreCallbacks along with the constant 1.
                val clock = store.clock as WallClock
                val timestamp = clock.currentMillis() - store.storeConfig.maxAgeMillis
                val executeEvents = store.inTransaction(StoreCallbacks(store, timestamp, 1)) as Int
                return executeEvents
            }
            16 -> {
                // The store is taken from the initializer, and the StoreOperation result is
                // discarded, so this case only runs the operation for its effect inside a
                // transaction.
                val io = (target as StoreInitializer).store as EventStore
                io.inTransaction(StoreOperation(io, 0))
                return null
            }
            17 -> {
                val store = target as EventStore

                // The map and builder are created here and handed to RowAggregator, which receives
                // the cursor over every row of the dropped-events table.
                val builder = ReportBuilder(11)
                val map = HashMap<Any?, Any?>()
                val database = store.writableDatabase()
                // setTransactionSuccessful is reached only if aggregation returns normally. If it
                // throws, the finally block's endTransaction rolls the transaction back and the
                // exception propagates instead of a report.
                database.beginTransaction()
                val report = try {
                    val result = EventStore.useCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        RowAggregator(4, store, map, builder),
                    ) as DroppedEventsReport
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return report
            }
            else -> {
                // Default branch: the contexts returned by the IndexedCallbacks(21) transaction
                // are each passed to the scheduler with 1 and false; an empty result schedules
                // nothing.
                val uploader = target as PendingUploader

                val store = uploader.store as EventStore
                @Suppress("UNCHECKED_CAST")
                val obs = store.inTransaction(IndexedCallbacks(21)) as Iterable<EventContext>
                for (obj in obs) {
                    val scheduler = uploader.scheduler as UploadScheduler
                    scheduler.schedule(obj, 1, false)
                }
                return null
            }
        }
    }

    // Case 0 handles a boolean confirmation from the documents sheet; every other caseId handles
    // an activity result envelope from a picker.
    override fun onResult(o: Any?) {
        when (caseId) {
            0 -> {
                val documentsBottomSheetDialog = target as DocumentsBottomSheetDialog
                val z = o as Boolean
                // Only true acts. The sheet held in P0 is dismissed, if present, before the action
                // listener receives the document event, and false leaves everything unchanged.
                if (z) {
                    documentsBottomSheetDialog.P0?.dismiss()
                    documentsBottomSheetDialog.actionListener().invoke(DocumentEvent(documentsBottomSheetDialog.document()))
                }
            }
            else -> {
                val handler = target as PickResultHandler
                val result = o as ResultEnvelope
                // A result code of -1 is Activity.RESULT_OK. If either the intent or its data is
                // null, the handler's default URI is delivered instead.
                if (result.resultCode == -1) {
                    val intent = result.data
                    var uri = intent?.data
                    if (uri == null) {
                        uri = handler.defaultUri
                    }
                    val dashboardActivity = handler.owner.activity
                    dashboardActivity.onUriPicked(uri)
                } else {
                    val dashboardActivity2 = handler.owner.activity
                    // Any other result code, such as 0 for RESULT_CANCELED, finishes the activity
                    // with result 0 and does not call onUriPicked.
                    dashboardActivity2.setResult(0)
                    dashboardActivity2.finish()
                }
                return
            }
        }

    }

    override fun canDragHandle(view: View?): Boolean {
        // The decision ignores both the passed view and caseId; it comes from the drag handle view
        // alone.
        val bottomSheetDragHandleView = target as BottomSheetDragHandleView
        return bottomSheetDragHandleView.a()
    }

    // Both branches open the clicked URL in the same navigation destination, with the URL also
    // used as the title. A null URL throws at url!! before any navigation.
    override fun onLinkClicked(url: String?) {
        when (caseId) {
            5 -> {
                val formFragment = target as FormV2DetailsFragment
                val navController = formFragment.findNavController()
                val link = url!!
                // Opens the link in the in-app web view destination.
                navController.navigate(
                    2131363528,
                    BindingAdapters.bundleOf(Pair("url", link), Pair("title", link)),
                    null,
                    null
                )
                // The flag is set only after navigate returns, so if navigation throws, linkOpened
                // keeps its previous value.
                formFragment.viewModel.linkOpened = true
            }
            else -> {
                // The announcement branch calls k0() on the fragment before navigating, and it
                // sets no view-model flag afterwards.
                val announcementFragment: BottomSheetDialogFragment = target as AnnouncementDetailFragment
                announcementFragment.k0()
                val navController = announcementFragment.findNavController()
                val link = url!!
                navController.navigate(
                    2131363528,
                    BindingAdapters.bundleOf(Pair("url", link), Pair("title", link)),
                    null,
                    null
                )
            }
        }
    }

    override fun onRefresh() {
        when (caseId) {
            6 -> {
                // Case 6 calls k on reloadTrigger before launching HomeReloadBlock in the view
                // model's scope, so the trigger call precedes the coroutine's start.
                val homeFragment = target as HomeFragment

                val h = homeFragment.viewModel
                h.reloadTrigger.k(Unit)
                BindingAdapters.scopeOf(h).launch(
                    block = HomeReloadBlock(
                        h, null
                    )
                )
            }
            else -> {
                val studentOverviewFragment = target as StudentOverviewFragment

                // Reading the lazy value creates the view model on first access, then asks it to
                // reload.
                val value = studentOverviewFragment.viewModelLazy.value as StudentOverviewModel
                value.reload()
            }
        }
    }

    // Titles depend only on the tab index. Index 0 formats one string resource with firstTabValue
    // and index 1 another with secondTabValue, for example position 1 showing the second count.
    // Any other position gets an empty title.
    override fun setTabTitle(
        tab: TabLayout.Tab,
        i: Int
    ) {
        val notificationCenterFragment = target as NotificationCenterFragment

        val string = when (i) {
            0 -> {
                notificationCenterFragment.getString(
                    2132017807,
                    notificationCenterFragment.viewModel.firstTabValue.value
                )
            }

            1 -> {
                notificationCenterFragment.getString(
                    2132017214,
                    notificationCenterFragment.viewModel.secondTabValue.value
                )
            }

            else -> {
                ""
            }
        }
        tab.b(string)
    }

    // Called once the deferred native component is available. The debug line is written only when
    // the tag is loggable at priority 3, which is Log.DEBUG.
    override fun onNativeComponentReady(provider: ComponentProvider<NativeComponent>) {
        val holder = target as NativeComponentHolder

        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        // The component is fetched from the provider and stored in the holder's reference, where
        // other code reading componentRef can pick it up.
        val component = provider.get() as NativeComponent
        holder.componentRef.set(component)
    }

    // Case 28 returns a Boolean saying whether the report was enqueued; every other caseId only
    // counts down the latch held in target and returns null.
    override fun onReportEnqueued(task: PendingTask): Any? {
        when (caseId) {
            28 -> {
                val enqueued: Boolean
                if (task.succeeded()) {
                    val reports = task.result() as QueuedReport
                    val logger = CrashLogger.instance
                    logger.log("Crashlytics report successfully enqueued to DataTransport: ${reports.reportId}")
                    val c = reports.reportFile
                    // A failed delete is only warned about; the result stays true because
                    // enqueuing already succeeded.
                    if (c.delete()) {
                        logger.log("Deleted report file: ${c.path}")
                    } else {
                        logger.warn("Crashlytics could not delete report file: ${c.path}", null)
                    }
                    enqueued = true
                } else {
                    // On failure, the task's exception is attached to the warning and false is
                    // returned, and the report file is left in place.
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.failure()
                    )
                    enqueued = false
                }
                return enqueued
            }
            else -> {
                val countDownLatch = target as CountDownLatch
                // Counting down releases any thread waiting on the latch once its count reaches
                // zero.
                countDownLatch.countDown()
                return null
            }
        }
    }

    // Every branch returns true whether or not the item id matched, so all clicks are reported as
    // handled and none fall through to other listeners.
    @Suppress("UNCHECKED_CAST")
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {

        when (caseId) {
            1 -> {
                val athleticsFragment = target as AthleticsFragment
                if (menuItem.itemId == 2131361950) {
                    // Flips the archive mode and marks the change as user-initiated.
                    val athleticsViewModel = athleticsFragment.viewModel
                    // The pair's first value is negated and its second set to true. For example,
                    // (false, false) is sent as (true, true). When the current value is null, null
                    // is sent.
                    val current = athleticsViewModel.archiveMode.d() as Pair<*, *>?
                    athleticsViewModel.archiveModeInput.k(
                        current?.let {
                            Pair(
                                !(it.first as Boolean),
                                true
                            )
                        }
                    )
                }
                return true
            }
            2 -> {
                // Null filter lists become an empty array, and a missing selection is passed as id
                // -1. The sheet is shown with both the selection callback and the clear-filter
                // callback.
                val valsaLinFragment = target as ValsaLinFragment
                if (menuItem.itemId == 2131362619) {
                    val bottomSheetDialog = SelectionBottomSheetDialog.launcher
                    val manager = valsaLinFragment.parentFragmentManager
                    val flows = valsaLinFragment.viewModel.filters.d() as List<FilterOption>?
                    val objArr = (flows ?: emptyList()).toTypedArray()
                    val value = valsaLinFragment.viewModel.selectedFilter.d() as FilterOption?
                    val j = value?.id ?: -1L
                    val onSelected = FeedFilterCallback(valsaLinFragment, 2)
                    val onNone = FeedClearCallback(valsaLinFragment, 3)
                    bottomSheetDialog.show(
                        manager, "Select Filter", objArr, j,
                        onSelected, onNone
                    )
                }
                return true
            }
            3 -> {
                val diningFragment = target as DiningFragment
                if (menuItem.itemId == 2131362676) {
                    // The dining, events, live feed and news branches share one pattern. The
                    // callbacks are assigned as properties of the new dialog instance, and the
                    // filters array and selected id travel in the Bundle under the keys "filters"
                    // and "selected_filter_id", with -1 meaning no selection.
                    val selected = diningFragment.viewModel.selectedFilter.d() as MenuFilter?
                    val num = selected?.id ?: -1L
                    val manager = diningFragment.parentFragmentManager
                    val diningViewModel = diningFragment.viewModel
                    val items = diningViewModel.filters.d() as List<MenuFilter>?
                    val objArr = (items?.map { SelectionSheetLauncher.filterOf(it.name, it.id) } ?: emptyList())
                        .toTypedArray()
                    val onSelected = DiningCallbacks(diningFragment, 3)
                    val onNone = NoFilterCallbacks(5, diningFragment)
                    val dialog = FiltersBottomSheetDialog()
                    dialog.onFilterSelected = onSelected
                    dialog.onNoFilterSelected = onNone
                    val bundle = Bundle()
                    bundle.putSerializable("filters", objArr)
                    bundle.putLong("selected_filter_id", num)
                    dialog.i0(bundle)
                    dialog.s0(manager, "FiltersBottomSheetDialog")
                }
                return true
            }
            4 -> {
                val eventsFragment = target as EventsFragment
                val itemId = menuItem.itemId
                when (itemId) {
                    2131362363 -> {
                        // The filter item builds the same filter sheet as the dining case, but
                        // with event callbacks and NoFilterCallbacks constant 7.
                        val selected = eventsFragment.viewModel.selectedFilter.d() as MenuFilter?
                        val num = selected?.id ?: -1L
                        val manager = eventsFragment.parentFragmentManager
                        val calendarViewModel = eventsFragment.viewModel
                        val items = calendarViewModel.filters.d() as List<MenuFilter>?
                        val objArr = (items?.map { SelectionSheetLauncher.filterOf(it.name, it.id) } ?: emptyList())
                            .toTypedArray()
                        val onSelected = EventCallbacks(eventsFragment, 7)
                        val onNone = NoFilterCallbacks(7, eventsFragment)
                        val dialog = FiltersBottomSheetDialog()
                        dialog.onFilterSelected = onSelected
                        dialog.onNoFilterSelected = onNone
                        val bundle = Bundle()
                        bundle.putSerializable("filters", objArr)
                        bundle.putLong("selected_filter_id", num)
                        dialog.i0(bundle)
                        dialog.s0(manager, "FiltersBottomSheetDialog")
                    }

                    2131362675 -> {
                        // Flips the list mode and marks the change as user-initiated.
                        val calendarViewModel = eventsFragment.viewModel
                        // Same toggle as the archive mode above. A current (true, false) becomes
                        // (false, true), and a null current value sends null.
                        val current = calendarViewModel.listMode.d() as Pair<*, *>?
                        calendarViewModel.listModeInput.k(
                            current?.let {
                                Pair(
                                    !(it.first as Boolean),
                                    true
                                )
                            }
                        )
                    }
                }
                return true
            }
            7 -> {
                // Uses the same menu id as case 2 but opens a FiltersBottomSheetDialog instead of
                // the selection sheet launcher.
                val liveFeedFragment = target as LiveFeedFragment
                if (menuItem.itemId == 2131362619) {
                    val selected = liveFeedFragment.viewModel.selectedFilter.d() as MenuFilter?
                    val num = selected?.id ?: -1L
                    val manager = liveFeedFragment.parentFragmentManager
                    val liveFeedViewModel = liveFeedFragment.viewModel
                    val items = liveFeedViewModel.filters.d() as List<MenuFilter>?
                    val objArr = (items?.map { SelectionSheetLauncher.filterOf(it.name, it.id) } ?: emptyList())
                        .toTypedArray()
                    val onSelected = LiveFeedCallbacks(liveFeedFragment, 3)
                    val onNone = NoFilterCallbacks(11, liveFeedFragment)
                    val dialog = FiltersBottomSheetDialog()
                    dialog.onFilterSelected = onSelected
                    dialog.onNoFilterSelected = onNone
                    val bundle = Bundle()
                    bundle.putSerializable("filters", objArr)
                    bundle.putLong("selected_filter_id", num)
                    dialog.i0(bundle)
                    dialog.s0(manager, "FiltersBottomSheetDialog")
                }
                return true
            }
            8 -> {
                val newsFragment = target as NewsFragment
                if (menuItem.itemId == 2131362747) {
                    val selected = newsFragment.viewModel.selectedFilter.d() as MenuFilter?
                    val num = selected?.id ?: -1L
                    val manager = newsFragment.parentFragmentManager
                    val newsViewModel = newsFragment.viewModel
                    val items = newsViewModel.filters.d() as List<MenuFilter>?
                    val objArr = (items?.map { FilterOption(it.name, it.id) } ?: emptyList())
                        .toTypedArray()
                    val onSelected = NewsCallbacks(newsFragment, 2)
                    val onNone = NoFilterCallbacks(14, newsFragment)
                    val dialog = FiltersBottomSheetDialog()
                    dialog.onFilterSelected = onSelected
                    dialog.onNoFilterSelected = onNone
                    val bundle = Bundle()
                    bundle.putSerializable("filters", objArr)
                    bundle.putLong("selected_filter_id", num)
                    dialog.i0(bundle)
                    dialog.s0(manager, "FiltersBottomSheetDialog")
                }
                return true
            }
            else -> {
                val staffFragment = target as StaffFragment
                when (menuItem.itemId) {
                    2131362676 -> {
                        // The staff filter item uses the shared selection sheet launcher, with a
                        // title from a string resource. The selected id defaults to -1, and the
                        // current selection is read through value rather than d().
                        val bottomSheetDialog2 = SelectionBottomSheetDialog.launcher
                        val manager3 = staffFragment.parentFragmentManager
                        val string = staffFragment.y().getString(2132018118)
                        val flows2 = staffFragment.viewModel.filters.d() as List<FilterOption>?
                        val objArr2 = (flows2 ?: emptyList()).toTypedArray()
                        val value2 = staffFragment.viewModel.selectedFilter.value as FilterOption?
                        val j2 = value2?.id ?: -1L
                        val onSelected = StaffCallbacks(staffFragment, 1)

                        val onNone = NoFilterCallbacks(19, staffFragment)
                        bottomSheetDialog2.show(
                            manager3,
                            string,
                            objArr2,
                            j2,
                            onSelected,
                            onNone
                        )
                    }

                    2131362678 -> {
                        // The item and its SearchView are stored on the fragment first, because
                        // the following lines and the later listeners read them back through those
                        // fields. The hint may be null when t() returns null.
                        staffFragment.searchItem = menuItem
                        staffFragment.searchView = menuItem.actionView as SearchView
                        staffFragment.searchView.setQueryHint(staffFragment.t()?.getString(2132017628))
                        // Stretches the query text field to the full height of the search view.
                        val textView = staffFragment.searchView
                            .findViewById<View>(2131362986) as TextView?
                        textView?.layoutParams?.height = -1
                        // The searchable configuration comes from the system search service for
                        // the hosting activity's component.
                        staffFragment.searchView.setSearchableInfo(
                            (staffFragment.requireActivity().getSystemService("search") as SearchManager)
                                .getSearchableInfo(staffFragment.requireActivity().componentName)
                        )
                        val menuItem2 = staffFragment.searchItem
                        // The expand listener and the query text listener are attached last, after
                        // the view has been fully configured.
                        menuItem2.setOnActionExpandListener(ActionExpandCallbacks(staffFragment, 1))
                        staffFragment.searchView.setOnQueryTextListener(StaffQueryListener(staffFragment))
                    }
                }
                return true
            }
        }
    }
}
