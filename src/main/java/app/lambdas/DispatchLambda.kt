/*
 * Packs many unrelated one-argument callbacks into one class: kind picks the branch, and receiver,
 * state and extra hold the captured values, each cast to whatever type that branch expects. invoke
 * dispatches on kind. Kinds 0 and 9 go to create, which returns a DisposableEffectResult. Kinds 2
 * to 6 go to drawContent to place children in a placement scope, and kinds 11, 20 and any unlisted
 * kind go to onError. All four fields are vals, so an instance always runs the same branch with
 * the same captures.
 */
package app.lambdas

import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.Outlines
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.actor.MessageActor
import app.audio.AttachmentMapper
import app.binding.ChatScreenBinding
import app.channels.BufferedChannelBase
import app.channels.ChannelMarkers
import app.chat.messages.MessageAction
import app.chat.messages.MessageDetails
import app.chat.messages.RemoveMessageFlag
import app.compose.ComposableBlock
import app.compose.lambda.ItemKeyLambda
import app.compose.lambda.SortLambda
import app.gestures.ScrollDelegate
import app.gestures.ScrollState
import app.layout.InsetNode
import app.layout.LayoutNode
import app.layout.PaddingValuesNode
import app.layout.RowColumnHelper
import app.layout.RowColumnResult
import app.layout.RowColumnSlot
import app.layout.SlotNode
import app.lazy.ItemProvider
import app.lazy.LazyInterval
import app.lazy.LazyListContent
import app.lazy.LazyListScope
import app.lazy.LazySemanticState
import app.lazy.layout.IntervalEntry
import app.list.ListConfig
import app.login.ListHolder
import app.material.DrawerDismissAction
import app.material.DrawerModel
import app.material.DrawerPosition
import app.merge.MergeInput
import app.merge.MergeState
import app.merge.StateMerger
import app.navigation.NavDestination
import app.navigation.NavEntry
import app.navigation.NavOptions
import app.navigation.NavigatorBase
import app.navigation.fragment.FragmentStackNavigator
import app.notes.NoteFormat
import app.notes.NoteViewHolder
import app.notes.NotesAdapter
import app.notes.model.NoteItem
import app.saveable.ChannelObserver
import app.saveable.RegistryHolder
import app.saveable.StateHolderImpl
import app.sorting.SortOption
import app.sorting.SortSelection
import app.sorting.SortSource
import app.sorting.binding.SortBinding
import app.sorting.viewmodel.SortViewModel
import app.ui.controls.ViewUtils
import app.ui.render.DispatchLambda as RenderDispatchLambda
import app.ui.state.NavigatorOnlyState
import app.ui.state.UiState
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.google.android.gms.internal.measurement.CoroutineHelpers
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.launch

class DispatchLambda(
    private val kind: Int,
    private val receiver: Any?,
    private val state: Any?,
    private val extra: Any?
) : (Any?) -> Any? {

    /**
     * Returns Unit for side-effect kinds, true for kind 7, a merge result for kind 14, a UiState
     * for kind 15 and an effect result for kinds 0 and 9. Kind 12 returns null, the same entry, or
     * whatever AttachmentMapper.navigate returns.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> return create()
            1 -> {
                // The delta is mirrored by sign before consuming and mirrored back after, so
                // consumed has the same direction as value. For example, reverse false and value
                // 10 give scrolled -10; if the delegate consumes -4, consumed is 4.
                val value = (p as Number).toFloat()
                val sign = if ((receiver as ScrollState).reverse) 1f else -1f
                val scrolled = sign * value
                val consumed = (state as ScrollDelegate).consume(scrolled) * sign
                // If the delegate took less than the full amount (4 < 10 above), the captured job
                // is cancelled with a message carrying both numbers. Full consumption leaves the
                // job running.
                if (abs(consumed) < abs(value)) {
                    val msg = "Scroll animation cancelled because scroll was not consumed ($consumed < $value)"
                    (extra as Job).cancel(CancellationException(msg, null))
                }
                return Unit
            }
            // These kinds are layout placement blocks, and drawContent picks the placement by the
            // same kind.
            2, 3, 4, 5, 6 -> {
                drawContent(p as Placeable.PlacementScope)
                return Unit
            }
            7 -> {
                // The provider is fetched from receiver at call time, and the index must lie in
                // [0, itemCount). For example, itemCount 5 accepts 0 to 4 and throws for 5 or -1.
                val scrollValue = (p as Number).toInt()
                val config = (receiver as () -> Any?).invoke() as ItemProvider
                if (scrollValue !in 0 until config.itemCount) {
                    val msg = "Can't scroll to index $scrollValue, it is out of bounds [0, ${config.itemCount})"
                    throw IllegalArgumentException(msg.toString())
                }
                // The scroll is launched on the captured scope and not awaited, so true is
                // returned without waiting for the scroll to finish.
                val target = extra as LazySemanticState
                (state as CoroutineScope).launch { target.scrollToItem(scrollValue) }
                return true
            }
            8 -> {
                // The pane title is always set. The dismiss action, built from the model and the
                // captured scope, is added only while the drawer's current swipe value is Open.
                val scope = p as SemanticsPropertyReceiver
                scope.paneTitle = receiver as String
                val model = state as DrawerModel
                if ((model.swipeState.currentValue.value as DrawerPosition) == DrawerPosition.Open) {
                    val action = DrawerDismissAction(1, model, extra as CoroutineScope)
                    (scope as SemanticsConfiguration)[SemanticsActions.Dismiss] = AccessibilityAction(null, action)
                }
                return Unit
            }
            9 -> return create()
            10 -> {
                // Drawing happens only when the holder's view visibility is not 8, with
                // holder.isDrawing true around it. If the node's owner is not an
                // AndroidComposeView, nothing is drawn but the flag is still set and reset.
                val inner = p as DrawScope
                val holder = receiver as AndroidViewHolder
                val node = state as androidx.compose.ui.node.LayoutNode
                val view1 = extra as AndroidViewHolder
                val q = inner.drawContext.canvas
                if (holder.view.visibility != 8) {
                    holder.isDrawing = true
                    val owner = node.owner
                    val view = owner as? AndroidComposeView
                    view?.let { v ->
                        val canvas = q.nativeCanvas
                        v.androidViewsHandler.let { }
                        view1.draw(canvas)
                    }
                    holder.isDrawing = false
                }
                return Unit
            }
            11 -> {
                // The error goes to onError, which for kind 11 notifies the callback and drains
                // the actor's queue.
                onError(p as Throwable)
                return Unit
            }
            12 -> {
                // An entry whose destination is not a NavDestination yields null. Otherwise the
                // navigator resolves the destination with the entry's arguments and the captured
                // options.
                val entry = p as NavEntry
                val d = entry.destination as? NavDestination
                if (d == null) return null
                val navigator = receiver as NavigatorBase
                val next = navigator.resolve(d, entry.arguments, state as NavOptions)
                // No resolved destination gives null, and the same destination returns the entry
                // unchanged. A different destination is navigated to using the graph host's
                // context and options, with arguments rebuilt from the entry's.
                return when {
                    next == null -> null
                    next == d -> entry
                    else -> {
                        val graph = navigator.state()
                        val args = next.arguments(entry.arguments)
                        val h = graph.host
                        AttachmentMapper.navigate(h.context, next, args, h.options(), h.navOptions)
                    }
                }
            }
            13 -> {
                // The store's observer for the captured entry is added to the fragment's view
                // lifecycle only when all three hold: the owner is non-null, no stored entry's
                // first component equals the fragment tag, and that lifecycle is at least CREATED.
                val owner = p as LifecycleOwner?
                val store = receiver as FragmentStackNavigator
                val fragment = state as Fragment
                val exists = store.entries.any { it.first == fragment.tag }
                if (owner != null && !exists) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        val entry = extra as NavEntry
                        lifecycle.addObserver(store.observer(entry) as LifecycleObserver)
                    }
                }
                return Unit
            }
            14 -> {
                val state1 = p as MergeInput
                // The merger receives the input together with both captured states, and its result
                // is returned as is.
                return StateMerger.merge(receiver as StateMerger, state1, state as MergeState, extra as MergeState)
            }
            15 -> {
                // Builds a UiState from the restored map using the three captured keys. A missing
                // key gives null for that slot, while a value of another type fails the cast.
                val map = p as Map<String, Any?>
                val result = UiState(NavigatorOnlyState.INSTANCE)
                result.first.value = map[receiver as String] as String?
                result.second.value = map[state as String] as String?
                result.bundle = map[extra as String] as Bundle?
                return result
            }
            16 -> {
                val scope = p as LazyListScope
                // The whole list is added to the lazy scope as one interval. Keys come from a
                // render lambda over the list, and item content comes from a SortLambda wrapped in
                // a ComposableBlock.
                val list = (receiver as ListHolder).items
                val config = state as ListConfig
                val handler = extra as (Any?) -> Any?
                val size = list.size
                val header = RenderDispatchLambda(25, ItemKeyLambda.INSTANCE, list)
                val itemsRenderer = SortLambda(list, config, handler)
                val wrapped = ComposableBlock(-632812321, itemsRenderer, true)
                val lazy = scope as LazyListContent
                val interval = LazyInterval(header, wrapped)
                val intervals = lazy.intervals
                if (size < 0) {
                    val msg = "size should be >=0, but was $size"
                    throw IllegalArgumentException(msg.toString())
                }
                // The entry is created with the current total and the list size, and then the
                // total grows by size. For example, total 3 and size 4 give an entry built with 3
                // and 4 and a new total of 7; an empty list adds nothing.
                if (size != 0) {
                    val entry = IntervalEntry(intervals.size, size, interval)
                    intervals.size += size
                    intervals.entries.add(entry)
                }
                return Unit
            }
            17 -> {
                // p selects a message action. 1 removes the attachment, and 2 stores its url and
                // opens a download picker. 3, 4 and 7 post view model actions for the captured
                // message, and 5 and 6 show snackbars with fixed ids on the chat root. Any other
                // value does nothing.
                when ((p as Number).toInt()) {
                    1 -> (receiver as MessagesThreadFragment).removeAttachment(state as AttachmentUI)
                    2 -> {
                        val fragment = receiver as MessagesThreadFragment
                        val ui = state as AttachmentUI
                        // The url is kept on the fragment, because only the file name and mime
                        // type are passed to the picker.
                        fragment.attachmentUrl = ui.url
                        ViewUtils.showDownload(fragment.filePickerLauncher, ui.fileName, ui.mimeType)
                    }
                    3 -> {
                        val fragment = receiver as MessagesThreadFragment
                        fragment.chatViewModel.post(MessageAction(extra as MessageUI))
                    }
                    4 -> {
                        val fragment = receiver as MessagesThreadFragment
                        fragment.chatViewModel.post(RemoveMessageFlag(extra as MessageUI))
                    }
                    5 -> {
                        val fragment = receiver as MessagesThreadFragment
                        val root = (fragment.binding() as ChatScreenBinding).root
                        ViewUtils.showSnackbar(root, 2132018174, true, 12)
                    }
                    6 -> {
                        val fragment = receiver as MessagesThreadFragment
                        val root = (fragment.binding() as ChatScreenBinding).root
                        ViewUtils.showSnackbar(root, 2132018175, true, 12)
                    }
                    7 -> {
                        val fragment = receiver as MessagesThreadFragment
                        fragment.chatViewModel.post(MessageDetails(extra as MessageUI))
                    }
                }
                return Unit
            }
            18 -> {
                // The label and the posted selection both come from the same option, combined with
                // the captured source's id.
                val option = p as SortOption
                (receiver as SortBinding).label.text = option.label
                (state as SortViewModel).submit.post(
                    SortSelection((extra as SortSource).id, null, option.id, 10)
                )
                return Unit
            }
            19 -> {
                (receiver as NotesAdapter).handler.post(
                    NoteFormat(
                        state as NoteItem,
                        (extra as NoteViewHolder).binding.text.text.toString()
                    )
                )
                return Unit
            }
            20 -> {
                // Kind 20 and any unlisted kind handle their error in onError.
                onError(p as Throwable)
                return Unit
            }
            else -> {
                onError(p as Throwable)
                return Unit
            }
        }
    }

    /**
     * Handles a failure for kinds 11 and 20. Any other kind reaching here, including the unlisted
     * kinds from invoke, takes the undelivered-element path.
     */
    @OptIn(InternalCoroutinesApi::class)
    private fun onError(ex: Throwable) {
        when (kind) {
            // The error callback is notified first. Then the actor's queue is closed with the same
            // cause, and each still-buffered item is handed to the extra callback with that cause.
            // The loop ends when tryReceive yields no element, which for the closed queue happens
            // once it is empty; a buffered null also ends it.
            11 -> {
                (receiver as (Throwable) -> Unit).invoke(ex)
                val channel = (state as MessageActor).messageQueue as Channel<Any?>
                channel.close(ex)
                while (true) {
                    val item = channel.tryReceive().getOrNull()
                    if (item == null) break
                    (extra as (Any?, Throwable) -> Unit).invoke(item, ex)
                }
            }
            20 -> {
                if (receiver !== ChannelMarkers.NO_VALUE) {
                    (state as BufferedChannelBase).onUndeliveredElement
                    Outlines.handle(extra)
                    throw NullPointerException()
                }
            }
            else -> {
                // The handler is called with state as the undelivered element. If the helper
                // returns an exception, it is passed to handleCoroutineException with the captured
                // context instead of being thrown here.
                val handler = receiver as (Any?) -> Unit
                val context = extra as CoroutineContext
                val item: UndeliveredElementException? =
                    CoroutineHelpers.callUndeliveredElementCatching(handler, state, null)
                if (item != null) {
                    handleCoroutineException(context, item)
                }
            }
        }
    }

    /**
     * Kinds 2, 4 and 5 convert their Dp offsets to whole pixels with roundToPx on the captured
     * MeasureScope. Kind 3 gets pixel offsets directly, and the other kinds place a row or column
     * range.
     */
    private fun drawContent(n: Placeable.PlacementScope) {
        when (kind) {
            2 -> {
                val self = receiver as LayoutNode
                val placeable = state as Placeable
                with(n) {
                    with(extra as MeasureScope) {
                        // placeRelative mirrors x in right-to-left layouts, while place uses the
                        // position as given, so isVertical decides whether the layout direction is
                        // followed.
                        if (self.isVertical) {
                            placeable.placeRelative(self.left.roundToPx(), self.right.roundToPx())
                        } else {
                            placeable.place(self.left.roundToPx(), self.right.roundToPx())
                        }
                    }
                }
            }
            3 -> {
                val self = receiver as SlotNode
                // The offset is computed at placement time by the node's provider, and the layer
                // variants of placement are used for the child.
                val offset = self.offsetProvider.invoke(state as MeasureScope) as IntOffset
                val placeable = extra as Placeable
                with(n) {
                    if (self.flag) {
                        placeable.placeRelativeWithLayer(offset.x, offset.y)
                    } else {
                        placeable.placeWithLayer(offset.x, offset.y)
                    }
                }
            }
            4 -> {
                val self = receiver as InsetNode
                val placeable = state as Placeable
                with(n) {
                    with(extra as MeasureScope) {
                        // Same rule as kind 2, with flag choosing the direction-aware placement.
                        if (self.flag) {
                            placeable.placeRelative(self.start.roundToPx(), self.end.roundToPx())
                        } else {
                            placeable.place(self.start.roundToPx(), self.end.roundToPx())
                        }
                    }
                }
            }
            5 -> {
                val self = receiver as Placeable
                val scope = state as MeasureScope
                val node = extra as PaddingValuesNode
                with(n) {
                    with(scope) {
                        // The child goes at the left padding for the current direction and at the
                        // top padding. For example, start 8dp and end 16dp in Rtl give a left
                        // padding of 16dp.
                        self.place(
                            node.paddingValues.calculateLeftPadding(scope.layoutDirection).roundToPx(),
                            node.paddingValues.calculateTopPadding().roundToPx()
                        )
                    }
                }
            }
            else -> {
                val self = receiver as RowColumnHelper
                val inputs = state as RowColumnResult
                val direction = (extra as MeasureScope).layoutDirection
                // Items from start up to end are placed, and each offset is read at index - start.
                // For example, start 2 and end 5 use offsets[0] to offsets[2]; every item in that
                // range must be non-null.
                var index = inputs.start
                while (index < inputs.end) {
                    val target = self.items[index]!!
                    val slot = self.list[index].parentData as? RowColumnSlot
                    // A slot without its own alignment falls back to the helper's default
                    val alignment = slot?.align ?: self.default
                    // On axis 1 the cross size is the child's height, and otherwise its width. The
                    // free space, inputs.size minus that size, is given to the alignment.
                    val alignedWidth =
                        if (self.axis == 1) target.height else target.width
                    // Axis 1 aligns with Ltr because its cross position is used as y, while other
                    // axes pass the real direction so that alignment can mirror. For example, size
                    // 100 with width 40 centred gives 30.
                    val align = alignment.align(
                        inputs.size - alignedWidth,
                        if (self.axis == 1) LayoutDirection.Ltr
                        else direction
                    )
                    with(n) {
                        // Axis 1 uses the offset as x and the alignment as y; other axes swap
                        // them.
                        if (self.axis == 1) {
                            target.place(
                                inputs.offsets[index - inputs.start],
                                align
                            )
                        } else {
                            target.place(
                                align,
                                inputs.offsets[index - inputs.start]
                            )
                        }
                    }
                    index++
                }
            }
        }
    }

    /**
     * Kind 0 registers the listener with the dispatcher, tied to the owner, and returns a
     * ChannelStream wrapping it. Other kinds store the registry holder under state as the key and
     * return a ChannelObserver for it.
     */
    private fun create(): DisposableEffectResult =
        when (kind) {
            0 -> {
                val dispatcher = receiver as OnBackPressedDispatcher
                val owner = state as LifecycleOwner
                val listener = extra as ViewActionListener
                dispatcher.addCallback(owner, listener)
                ChannelStream(1, listener)
            }
            else -> {
                val holder = receiver as StateHolderImpl
                // Registering a key that is already present throws. Any saved state for the key is
                // removed before the new holder is stored.
                if (holder.registryHolders.containsKey(state)) {
                    "Key $state was used multiple times ".also {
                        throw IllegalArgumentException(it.toString())
                    }
                }
                holder.savedStates.remove(state)
                val value = extra as RegistryHolder
                holder.registryHolders[state] = value
                ChannelObserver(value, holder, state)
            }
        }
}
