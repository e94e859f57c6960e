/*
 * Routes several unrelated framework callbacks through one class. The integer kind picks the
 * branch where an interface has more than one, and first and second are cast to whatever that
 * branch expects. Each instance works only for the interface and kind it was built for; any other
 * pairing fails with a ClassCastException at the first cast.
 */
package app.staff

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.announcements.detail.AnnouncementTranslator
import behavior.BehaviorTab
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import com.branelor.pbis.behavior.BehaviorFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.RequestDeduplicator
import kotlinx.coroutines.launch
import streams.ui.AnnouncementUI

/**
 * kind matters only in execute and onRefresh; first and second hold the two captured objects in
 * the order each branch casts them.
 */
class StaffCallbackDispatcher(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : SynchronizationGuard.CriticalSection<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    Toolbar.OnMenuItemClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?> {

    /**
     * Builds the kind 2 refresh callback, with the layout in first and the fragment in second to
     * match the casts in onRefresh.
     */
    constructor(fragment: NotificationCenterMessagesFragment, layout: SwipeRefreshLayout) :
        this(2, layout, fragment)

    override fun execute(): Any? {
        val uploader = first as Uploader
        when (kind) {
            // Kind 6 marks a batch of persisted events as sent; every other kind falls to the
            // dropped-event branch.
            6 -> {
                val events = second as Iterable<PersistedEvent>
                uploader.eventStore.recordSuccess(events)
                return null
            }
            else -> {
                // Each entry maps a log source to a count: {"a" to 3} records 3 dropped events for
                // "a", and an empty map records nothing.
                val counts = second as Map<String, Int>
                for ((logSource, count) in counts) {
                    uploader.clientHealthMetricsStore.recordLogEventDropped(
                        count.toLong(),
                        LogEventDropped.Reason.INVALID_PAYLOD,
                        logSource,
                    )
                }
                return null
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val generic = first as BehaviorFragment
        val types = second as List<BehaviorTab>
        // position indexes types directly, so a tab count larger than the list makes this throw.
        tab.text = generic.getString(types[position].titleRes)
    }

    override fun onRefresh() {
        // Any kind other than 0, 1 or 2 is treated as the streams fragment, and kind 2 alone
        // refreshes the adapter before hiding the spinner.
        when (kind) {
            0 -> {
                val swipe = first as SwipeRefreshLayout
                val fragment = second as StaffFragment
                swipe.isRefreshing = false
                fragment.adapter.refresh()
            }
            1 -> {
                val swipe = first as SwipeRefreshLayout
                val fragment = second as NotificationCenterAnnouncementsFragment
                swipe.isRefreshing = false
                fragment.adapter.refresh()
            }
            2 -> {
                val fragment = second as NotificationCenterMessagesFragment
                val swipe = first as SwipeRefreshLayout
                fragment.adapter.refresh()
                swipe.isRefreshing = false
            }
            else -> {
                val swipe = first as SwipeRefreshLayout
                val fragment = second as StreamsFragment
                swipe.isRefreshing = false
                fragment.adapter.refresh()
            }
        }
    }

    /**
     * Passes the same provider to both handlers, first before second.
     */
    override fun handle(provider: Provider<Any?>) {
        (first as Deferred.DeferredHandler<Any?>).handle(provider)
        (second as Deferred.DeferredHandler<Any?>).handle(provider)
    }

    /**
     * Removes the entry for name under the registry's monitor, so other users of that map do not
     * race it, and returns the task itself so the chain keeps its original result.
     */
    override fun then(task: Task<Any?>): Any {
        val registry = first as RequestDeduplicator
        val name = second as String
        synchronized(registry) {
            registry.getTokenRequests.remove(name)
            return task
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = first as AnnouncementDetailFragment
        // Both handled items assert this is non-null, so a null announcement is safe only for
        // other ids, which return false.
        val announcement = second as AnnouncementUI?
        when (item.itemId) {
            R.id.translate_menu_item -> {
                val vm = fragment.viewModel
                val languageCode = fragment.languageCode
                // Runs in the view model's scope, so the translation is cancelled when the view
                // model is cleared, not when the fragment's view goes away.
                vm.viewModelScope.launch(
                    block = AnnouncementTranslator(vm, announcement!!, languageCode),
                )
                return true
            }
            R.id.copy_menu_item -> {
                AnnouncementDetailFragment.copyToClipboard(fragment, announcement!!.content)
                return true
            }
            else -> return false
        }
    }
}
