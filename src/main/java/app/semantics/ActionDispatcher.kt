/*
 * Routes one-argument callbacks by an integer kind: invoke casts the argument and the receiver to
 * the types that kind expects and then does one UI, navigation, paging or resource action.
 * Completion callbacks (kinds 4, 9, 10, 12, 13, 15 and 16) go through handleCompletion, text
 * callbacks (21 and 28) through handleText, and list callbacks (22 and 24) through handleList, and
 * each of these switches on the same kind again. If a kind is paired with a receiver of the wrong
 * type, the cast throws ClassCastException. Most kinds return Unit, kinds 6, 8 and 11 return a
 * Boolean, and kind 1 returns a resolved font value.
 */
package app.semantics

import android.net.Uri
import androidx.activity.h_2
import androidx.activity.l_2
import androidx.compose.ui.node.a_2
import androidx.lifecycle.W_2
import attachmentlist.AttachmentsAdapter
import callbacks.CallbackRegistration
import app.adapters.ChatListAdapter
import chatstate.MessageActionCompleted
import chatstate.SendMessageAction
import chatviews.MessageItemView
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.chat.ui.senderbox.SenderCenterBox
import com.google.android.gms.internal.measurement.v1_2
import constraints.ConstraintBuilder
import coroutines.CoroutineDispatchers
import flows.CompletableSlot
import fonts.FontRequest
import fonts.FontResolver
import fragmentnavigation.FragmentNavigatorHost
import futures.FutureBridge
import httpcalls.HttpCallImpl
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import listitems.SeeMoreHolder
import loaders.LoadIndexTask
import loaders.RangeLoadViewModel
import loginforms.CodeEntryViewModel
import navigation.BackStackEntry
import navigation.DeepLinkPattern
import paging.PageEntry
import paging.PageFetcher
import paging.PageStash
import sockets.SocketSessionImpl
import storage.FailedState
import storage.FileStore
import tasks.PendingTask
import units.ScreenDensity
import viewmodels.ViewModelScopes

/**
 * A shared one-argument callback; [kind] selects what it does with [receiver].
 */
class ActionDispatcher(
    val kind: Int,
    val receiver: Any?
) : Function1<Any?, Any?> {

    /**
     * Handles string callbacks for kinds 21 and 28, and s!! throws NullPointerException on a null
     * string in both branches.
     */
    fun handleText(s: String?) {
        when (kind) {
            21 -> {
                val viewModel = receiver as CodeEntryViewModel
                // Reads the view model's current value first and passes it to onValuesChanged
                // together with the new text.
                val value = viewModel.currentValue.value
                viewModel.onValuesChanged(value, s!!)
            }
            else -> {
                // Any kind other than 21 (from invoke, only 28 reaches here) sends the text as a
                // message. Nothing is sent when the box has no listener, and a listener that is
                // not a MessagesThreadFragment throws ClassCastException.
                val message = s!!
                val listener = (receiver as SenderCenterBox).listener
                if (listener != null) {
                    val fragment = listener as MessagesThreadFragment
                    fragment.viewModel.onEvent(SendMessageAction(message))
                }
            }
        }
    }

    /**
     * Reacts to a job or task finishing: e is null on normal completion and holds the failure or
     * cancellation otherwise. Kinds 9, 10, 13, 15 and 16 ignore e and act the same either way.
     */
    fun handleCompletion(e: Throwable?) {
        when (kind) {
            4 -> {
                if (e != null) {
                    (receiver as FileStore).state.publish(FailedState(e))
                }
                // The open-file entry is removed whether or not e is set, and the removal holds
                // filesLock so stores don't race on the shared openFiles collection.
                val lock = FileStore.filesLock
                val store = receiver as FileStore
                synchronized(lock) {
                    FileStore.openFiles.remove(store.storeFile().absolutePath)
                }
            }
            9 -> ((receiver as CallbackRegistration).slot as CompletableSlot).complete(null)
            10 -> (receiver as PageFetcher).finish(null)
            12 -> {
                val bridge = receiver as FutureBridge
                // On normal completion the future must already be done, and otherwise require
                // throws IllegalArgumentException.
                if (e == null) {
                    require(bridge.future.isDone)
                } else if (e is CancellationException) {
                    bridge.future.cancel(true)
                } else {
                    // Other failures are unwrapped one level: an exception with a cause reports
                    // that cause, and one without a cause is reported itself.
                    val cause = e.cause
                    bridge.future.setFailure(cause ?: e)
                }
            }
            13 -> (receiver as PendingTask).cancel(false)
            15 -> (receiver as HttpCallImpl).cancel()
            else -> (receiver as SocketSessionImpl).close(1001, null)
        }
    }

    /**
     * Handles list callbacks for kinds 22 and 24.
     */
    fun handleList(list: List<*>?) {
        when (kind) {
            22 -> {
                val viewModel = receiver as RangeLoadViewModel
                // If either end of the range is null, the callback does nothing. Otherwise the
                // range is inclusive, e.g. first 2 and last 4 gives jobs for 2, 3 and 4, and a
                // first index above the last gives no jobs.
                val first = viewModel.firstIndex.d() ?: return
                val last = viewModel.lastIndex.d() ?: return
                // One load job per index in the selected range.
                for (index in first..last) {
                    // The !! is inside the loop, so a null list throws only when the range has at
                    // least one index.
                    val items = list!!
                    val scope = ViewModelScopes.scopeOf(viewModel)
                    // Each LoadIndexTask gets the same view model and list with its own index, and
                    // is passed to v1_2.P along with the view model's scope and the background
                    // dispatcher.
                    v1_2.P(scope, CoroutineDispatchers.background, null, LoadIndexTask(viewModel, items, index, null), 2)
                }
            }
            else -> (receiver as ChatListAdapter).submitItems(list)
        }
    }

    /**
     * Completion, text and list kinds delegate to the helpers above, which switch on kind again,
     * so the kind numbers here and in those helpers must stay in step.
     */
    override fun invoke(arg1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Writes the receiver's wrapped value into the semantics scope passed as the
                // argument.
                SemanticsWriter.write(arg1 as SemanticsScope, (receiver as SemanticsValue).value)
                Unit
            }
            1 -> {
                // Resolves a copy of the request that has its first field set to null and keeps
                // the other four fields, then returns the value of the result.
                val request = arg1 as FontRequest
                (receiver as FontResolver).resolve(
                    FontRequest(null, request.weight, request.style, request.synthesis, request.cacheKey)
                ).value
            }
            2 -> {
                l_2.B(arg1)
                // This kind always fails.
                throw NullPointerException()
            }
            3 -> {
                (receiver as a_2).S(arg1 as ScreenDensity)
                Unit
            }
            4 -> {
                handleCompletion(arg1 as Throwable?)
                Unit
            }
            5 -> {
                (receiver as W_2<Any?>).k(arg1)
                Unit
            }
            6 -> {
                val key = arg1 as String
                val pattern = receiver as DeepLinkPattern
                val pathArgs = pattern.pathArgs
                // Collects the argument names of every query parameter.
                val queryArgs = ArrayList<Any?>()
                for (param in pattern.queryParams.value.values) {
                    queryArgs.addAll(param.argNames)
                }
                // Returns true only when key is not a fragment, query or path argument. For
                // example, with path argument id and query argument term, key term gives false and
                // key page gives true.
                val knownArgs = queryArgs + pathArgs
                !(pattern.fragmentArgs.value + knownArgs).contains(key)
            }
            7 -> {
                val entry = arg1 as BackStackEntry
                h_2(3, receiver as FragmentNavigatorHost, entry)
            }
            // This is an identity check, so it is true only for the same owner instance and not
            // for an equal one.
            8 -> (arg1 as PageEntry).owner === receiver
            9 -> {
                handleCompletion(arg1 as Throwable?)
                Unit
            }
            10 -> {
                handleCompletion(arg1 as Throwable?)
                Unit
            }
            11 -> {
                val stash = arg1 as PageStash
                val range = receiver as IntRange
                // True when any stash offset lies in the inclusive range. For example, range
                // 10..19 with offsets 5 and 12 gives true, and a stash with no offsets gives
                // false.
                stash.offsets.any { it in range }
            }
            12 -> {
                handleCompletion(arg1 as Throwable?)
                Unit
            }
            13 -> {
                handleCompletion(arg1 as Throwable?)
                Unit
            }
            14 -> {
                l_2.B(arg1)
                // This kind always fails.
                throw NullPointerException()
            }
            15 -> {
                handleCompletion(arg1 as Throwable?)
                Unit
            }
            16 -> {
                handleCompletion(arg1 as Throwable?)
                Unit
            }
            17 -> {
                val id = arg1 as Long?
                val handled = if (id != null) {
                    (receiver as FiltersBottomSheetDialog).onFilterSelected(id)
                    Unit
                } else {
                    null
                }
                // onNoFilterSelected runs only when the id is null, while k0 runs in both cases.
                if (handled == null) {
                    (receiver as FiltersBottomSheetDialog).onNoFilterSelected()
                }
                (receiver as FiltersBottomSheetDialog).k0()
                Unit
            }
            18 -> {
                val ui = arg1 as AttachmentUI
                val adapter = receiver as AttachmentsAdapter
                // Clicks are dropped while the adapter is disabled.
                if (adapter.isEnabled) {
                    adapter.onAttachmentClick(ui)
                }
                Unit
            }
            19 -> {
                // A null country code is ignored.
                val code = arg1 as CountryCode?
                if (code != null) {
                    val fragment = receiver as CountryCodeSelectorFragment
                    fragment.onCountryCodeSelected(code)
                    fragment.k0()
                }
                Unit
            }
            20 -> {
                val locale = arg1 as Locale
                val fragment = receiver as TranslationsOnboardingDialogFragment
                fragment.onLocaleSelected(locale)
                fragment.l0(false, false)
                Unit
            }
            21 -> {
                handleText(arg1 as String?)
                Unit
            }
            22 -> {
                handleList(arg1 as List<*>?)
                Unit
            }
            23 -> {
                (receiver as MessagesListFragment).adapter.refresh()
                Unit
            }
            24 -> {
                handleList(arg1 as List<*>?)
                Unit
            }
            25 -> {
                val file = arg1 as File?
                val fragment = receiver as RecordAudioMessageFragment
                // The timer text is copied to the duration label before the null check, so the
                // label updates even when no file arrives.
                fragment.binding.durationLabel.text = fragment.binding.timer.text
                if (file != null) {
                    fragment.playerAdapter.setSource(Uri.fromFile(file))
                }
                Unit
            }
            26 -> {
                // Events of any other type are ignored.
                if (arg1 is MessageActionCompleted) {
                    (receiver as RemoveMessageFlagBottomSheetDialog).k0()
                }
                Unit
            }
            27 -> {
                val builder = arg1 as ConstraintBuilder
                val view = receiver as MessageItemView
                // Starts from the container's current constraints, so when applyTo writes them
                // back, only the three cleared views change.
                builder.copyFrom(view.binding.container)
                val binding = view.binding
                // Pin each view's end to the parent's end (side 7, parent id 0).
                builder.clear(binding.contentView.id)
                builder.connect(binding.contentView.id, 7, 0, 7)
                builder.clear(binding.indicatorView.id)
                builder.connect(binding.indicatorView.id, 7, 0, 7)
                builder.clear(binding.footerView.id)
                builder.connect(binding.footerView.id, 7, 0, 7)
                builder.applyTo(binding.container)
                Unit
            }
            28 -> {
                handleText(arg1 as String?)
                Unit
            }
            else -> {
                // toInt truncates, so 2.9 counts as 2. A count of 2 or less sets the link to 8
                // (View.GONE), and 3 or more sets it to 0 (View.VISIBLE). Every kind not matched
                // above, including negative kinds and kinds above 28, ends up here.
                val count = (arg1 as Number).toInt()
                (receiver as SeeMoreHolder).binding.tvSeeMore.visibility = if (count <= 2) 8 else 0
                Unit
            }
        }
    }
}
