/*
 * Handles fourteen numbered cases plus a fallback in one FlowCollector. caseIndex picks the branch
 * in emit, and first and second hold whatever objects that branch casts them to. Most branches
 * treat first as a downstream collector and forward a filtered or mapped form of each value. The
 * others act through side effects: animating paging state, clearing WebView history, adding an
 * attachment or refreshing a thread. The constructor arguments must match the casts of the chosen
 * branch, or the first emission throws ClassCastException.
 */
package app.collectors

import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import androidx.paging.map
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import app.animation.DefaultEasing
import app.animation.TimedTransitionSpec
import app.attachments.ThreadDetailsViewModel
import app.bindingadapters.GetCurrentSchoolUseCase
import app.chat.ChatRepository
import app.chat.ChatWithMessages
import app.chat.messages.MessagesViewModel
import app.chat.messages.ReportMessageViewModel
import app.common.CommonState
import app.feed.FeedUiState
import app.forms.RoomsFormsViewModel
import app.groups.GroupDto
import app.login.LoginFragmentBinding
import app.network.ApiResult
import app.network.SuccessState
import app.notifications.settings.NotificationSettingsViewModel
import app.notifications.settings.NotificationsSettingsViewModel
import app.outcome.Success
import app.paging2.PagingEvent
import app.results.AppResult
import app.school.usecase.GetSchoolsUseCase
import app.services.ServiceItem
import app.ui.state.ClearHistoryState
import app.ui.state.WebNavigationState
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Any caseIndex outside 0 to 13 goes to the else branch, which needs first to be a collector and
 * second a suspend callback.
 */
class CollectorContinuation(
    @JvmField val caseIndex: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : FlowCollector<Any?> {
    // The case index selects which collector behaviour this instance performs.
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val event = value as PagingEvent
                val loadCoroutine = first as LoadCapturedPhotoCoroutine
                val scope = second as CoroutineScope

                // Requested, Failed and Cancelled go straight to the coroutine and return without
                // touching the item list; Cancelled goes through handleFailed just as Failed does.
                if (event is PagingEvent.Requested) {
                    return loadCoroutine.handleRequested(event, scope)
                }
                if (event is PagingEvent.Failed) {
                    return loadCoroutine.handleFailed(event.value)
                }
                if (event is PagingEvent.Cancelled) {
                    return loadCoroutine.handleFailed(event.value)
                }

                val state = loadCoroutine.state
                // Attached, Started and Visible append the event to state.items, while the
                // matching Detached, Stopped, Hidden and Discarded remove event.value from it.
                val old = state.items

                // Any other event type returns here, before the animation logic, so lastResult is
                // left unchanged.
                when (event) {
                    is PagingEvent.Attached  -> old.add(event)
                    is PagingEvent.Detached  -> old.remove(event.value)
                    is PagingEvent.Started   -> old.add(event)
                    is PagingEvent.Stopped   -> old.remove(event.value)
                    is PagingEvent.Visible   -> old.add(event)
                    is PagingEvent.Hidden    -> old.remove(event.value)
                    is PagingEvent.Discarded -> old.remove(event.value)
                    else -> return
                }

                // Only a change in the newest entry leads to an animation. Adding a Visible after
                // a Started moves last to the Visible event and continues, while removing an older
                // entry leaves last equal to lastResult and returns.
                val last = old.lastOrNull()
                if (last == state.lastResult) return

                // While entries remain, the level moves toward the one for the incoming event; a
                // removal that exposes an older entry gets target 0f.
                if (last != null) {
                    // Target level depends on the incoming event, the transition on the newest active one.
                    val target = when (event) {
                        is PagingEvent.Attached -> state.observable.value.attachedLevel
                        is PagingEvent.Started -> state.observable.value.startedLevel
                        is PagingEvent.Visible -> state.observable.value.visibleLevel
                        else -> 0f
                    }
                    // An Attached entry as the newest uses NormalTransitionSpec, and a Started or
                    // Visible one uses TimedTransitionSpec(45) with DefaultEasing.
                    val anim = when (last) {
                        is PagingEvent.Attached -> NormalTransitionSpec
                        is PagingEvent.Started -> TimedTransitionSpec(45, easing = DefaultEasing)
                        is PagingEvent.Visible -> TimedTransitionSpec(45, easing = DefaultEasing)
                        else -> NormalTransitionSpec
                    }
                    // animateTo suspends, so it runs in a launched coroutine and emit returns
                    // without waiting for the animation to end.
                    scope.launch {
                        state.animateTo(target, anim)
                    }
                } else {
                    // With the list empty, the spec comes from the previous newest event: only a
                    // prior Visible uses the 150 timed spec, and the level always goes to 0f.
                    val anim = when (state.lastResult) {
                        is PagingEvent.Attached -> NormalTransitionSpec
                        is PagingEvent.Started -> NormalTransitionSpec
                        is PagingEvent.Visible -> TimedTransitionSpec(150, easing = DefaultEasing)
                        else -> NormalTransitionSpec
                    }
                    scope.launch {
                        state.animateTo(0f, anim)
                    }
                }
                // Stored after the launch so the next emission compares against this entry; it
                // becomes null once the list is empty.
                state.lastResult = last
            }
            1 -> {
                val collector = first as FlowCollector<Any?>
                val layout = value as WindowLayoutInfo
                // Only the first FoldingFeature in displayFeatures is forwarded, and a layout
                // without one emits nothing, so downstream keeps its last fold.
                val fold = layout.displayFeatures.firstOrNull { it is FoldingFeature } as? FoldingFeature
                if (fold != null) collector.emit(fold)
            }
            2 -> {
                val collector = first as FlowCollector<Any?>
                val res = value as AppResult
                val me = second as LoginFragmentBinding
                // Passes results whose id equals this binding's uuid, compared as strings, and
                // results with a null id; any other id is dropped.
                val match = res.id == me.uuid.toString()
                if (match || res.id == null) collector.emit(value)
            }
            3 -> {
                val collector = first as FlowCollector<Any?>
                val me = second as CommonState
                // finished is read on each emission, so values pass until it turns true and are
                // dropped from then on.
                if (!me.finished) collector.emit(value)
            }
            4 -> {
                // Any other value is ignored. canGoBack and canGoForward are read again after
                // clearHistory so the state matches the WebView.
                if (value == ClearHistoryState) {
                    val webView = first as WebView
                    webView.clearHistory()
                    val state = second as WebNavigationState
                    state.canGoBack.value = webView.canGoBack()
                    state.canGoForward.value = webView.canGoForward()
                }
            }
            5 -> {
                val collector = first as FlowCollector<Any?>
                val repo = second as ChatRepository
                // A null list counts as empty, so the collector still receives an empty list
                // rather than nothing.
                val models = value as List<ChatWithMessages>? ?: emptyList()
                val mapped = models.map { repo.chatMapper.toUi(it) }
                collector.emit(mapped)
            }
            6 -> {
                val collector = first as FlowCollector<Any?>
                val paging = value as PagingData<Any>
                val mapper = second as ReportMessageViewModel
                // Wraps the paging data so that each item passes through mapThread when the pages
                // are collected.
                val withUi = paging.map { item -> mapper.mapThread(item) }
                collector.emit(withUi)
            }
            7 -> {
                val collector = first as FlowCollector<Any?>
                val paging = value as PagingData<Any>
                val mapper = second as MessagesViewModel
                val uiPaging = paging.map { item -> mapper.mapMessage(item) }
                // With FULLY_COMPLETE, separators with a null before or after are requested only
                // once both ends of the list have finished loading; separatorFor decides what, if
                // anything, is inserted.
                val withSeparators = uiPaging.insertSeparators(
                    terminalSeparatorType = TerminalSeparatorType.FULLY_COMPLETE
                ) { before, after -> mapper.separatorFor(before, after) }
                collector.emit(withSeparators)
            }
            8 -> {
                val dto = value as ApiResult
                val mapper = first as MessagesViewModel
                val attachment = second as Attachment
                // Only a SuccessState result adds the attachment; any other ApiResult leaves the
                // messages view model unchanged.
                if (dto is SuccessState) {
                    mapper.attachmentsUIDataMapper.also {
                        // Builds the UI model field by field from the domain Attachment.
                        mapper.addAttachment(
                            AttachmentUI(
                                id = attachment.id,
                                fileName = attachment.fileName,
                                publicUrl = attachment.public_url,
                                mimeType = attachment.mime_type,
                                isFlagged = attachment.isFlagged,
                                thumbnail = attachment.thumbnail
                            )
                        )
                    }
                    mapper.translateMessage("")
                }
            }
            9 -> {
                (value as Number).toInt()
                val vm = first as ThreadDetailsViewModel
                // A null thread ends the branch without launching anything. Otherwise refresh and
                // update run as two separate coroutines in viewModelScope, with no order between
                // them.
                val thread = vm.thread.value ?: return
                vm.viewModelScope.launch { vm.refreshThread(thread) }
                vm.viewModelScope.launch { vm.updateMessage(thread) }
            }
            10 -> {
                val collector  = first as FlowCollector<Any?>
                val item    = value as ServiceItem
                val vm  = second as RoomsFormsViewModel
                // Drop the current source before the new query is emitted.
                vm.formsDataSourceFactory.pagingSource?.invalidate()
                val id = item.id
                // Only the item's id moves downstream, after the old paging source has been
                // invalidated.
                collector.emit(id)
            }
            11 -> {
                val collector = first as FlowCollector<Any?>
                val id    = value as Long
                val act = second as GetCurrentSchoolUseCase
                val usecase = act.schoolsUseCase as GetSchoolsUseCase
                // fetchSchools runs again for every emitted id; no result is kept between
                // emissions.
                val result  = usecase.fetchSchools()
                // A non-Success result and an id with no matching entry both give null, which
                // returns early, so downstream only sees items that were found.
                val found = when (result) {
                    is Success -> (result.items as Iterable<FeedUiState>).firstOrNull { it.id == id }
                    else        -> null
                }
                if (found == null) return
                collector.emit(found)
            }
            12 -> {
                val collector = first as FlowCollector<Any?>
                val dtos  = value as List<GroupDto>
                val vm  = second as NotificationSettingsViewModel
                val mapper    = vm.mapper
                // Disabled groups are filtered out before mapping. If none are enabled, mapList
                // gets an empty list and its result is still emitted.
                val allowed   = dtos.filter { it.enabled }
                val mapped = mapper.mapList(allowed)
                collector.emit(mapped)
            }
            13 -> {
                val collector = first as FlowCollector<Any?>
                val dtos  = value as List<GroupDto>
                val vm  = second as NotificationsSettingsViewModel
                val mapper    = vm.mapper
                // Unlike case 12, every group is mapped through mapSchool, whether enabled or not.
                val mapped = dtos.map { dto -> mapper.mapSchool(dto) }
                collector.emit(mapped)
            }
            else -> {
                val collector = first as FlowCollector<Any?>
                val onEach  = second as suspend (Any?) -> Unit
                // The callback finishes before the value is forwarded, so an exception from it
                // keeps the value from reaching the collector.
                onEach(value)
                collector.emit(value)
            }
        }
    }
}
