/*
 * Bundles many unrelated zero-argument callbacks into one class: the integer kind chosen at
 * construction decides, inside invoke, which branch runs and what type the untyped target is cast
 * to. Branches that compute a value return it directly. Kinds 17, 18, 20, 21, 22 and 28 go through
 * createPagingSource. Side-effect kinds go through invokeAction and then yield Unit. Every branch
 * casts target, so each kind must be paired with a target of the matching type or the cast fails,
 * and because kind and target are fixed at construction, an instance always takes the same branch.
 */
package app.text.style

import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.fragment.NavHostFragment
import athletics.AthleticsMapper
import app.binding.AudioAttachmentBinding
import buffer.Collector
import app.chat.ChatRepository
import chatdb.ChatPagingSource
import app.chat.thread.ChatThreadViewModel
import app.chat.messages.ChatMappers
import app.chat.messages.MessagesViewModel
import app.chat.messages.ReportMessageViewModel
import classwork.ClassworkLoader
import app.attachments.ui.ClassworkViewModel
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import components.ComponentHolder
import datastore.FileDataStore
import domain.DomainResult
import flows.FlowFactory
import forms.FormsDataSource
import geometry.SizeValue
import hash.HashState
import holders.RefHolder
import java.math.BigInteger
import jobs.Deferred
import app.auth.continuation.JobHandle
import kotlin.jvm.internal.Lambda
import paging.ChannelHolder
import paging.LoadType
import paging.PageSource
import paging.PagingPresenter
import paging.Refresh
import app.forms.RoomsFormsViewModel
import sqlite.DatabaseConfig
import sqlite.SqliteHelper
import streams.CountingStream
import streams.Sink
import threadpaging.ThreadDataSource
import threads.ThreadsViewModel
import util.ViewModelLookup
import values.InitialValueSource
import webviews.ProgressHolder

/** Zero-argument callback; [kind] selects which action runs against [target]. */
class BranchingLambda(val kind: Int, val target: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Builds the paging or loading source for the data-backed kinds. Any kind other than 17, 18,
     * 20, 21 and 22, including 28 from invoke, takes the forms branch, so an unrelated kind here
     * casts target to RoomsFormsViewModel. Branches 20, 21, 22 and the forms branch also store the
     * new source on the object that supplied its inputs, replacing whatever was stored there
     * before.
     */
    fun createPagingSource(): PageSource {
        return when (kind) {
            17 -> {
                val viewModel = target as ReportMessageViewModel
                val repository = viewModel.repository
                val classId = repository.chatThreadInfo.selectedClass.value.data.id
                val chatThreadsDao = repository.chatThreadsDao
                // Newest conversations come first because rows are sorted by last_message_send_at
                // descending.
                val str = "select * from chats where class_id = ? ORDER BY last_message_send_at DESC"
                val acquire = AthleticsMapper.acquire(1, str)
                // With no selected class the id is bound as SQL NULL, and since class_id = NULL is
                // never true in SQL, the query then matches no chats.
                if (classId == null) {
                    acquire.bindNull(1)
                } else {
                    acquire.bindString(1, classId)
                }
                ChatPagingSource(
                    chatThreadsDao,
                    acquire,
                    chatThreadsDao.db,
                    arrayOf("ParticipantChatThreadCrossRef", "ParticipantEntity", "chats"),
                    0,
                )
            }
            18 -> {
                val viewModel = target as MessagesViewModel
                val repository = viewModel.messagesThreadRepository
                val selected = viewModel.selectedThread.value
                // A null selection passes this nullable cast, but a non-null value of another type
                // throws.
                val thread = selected as ThreadUI?
                val id = thread?.id
                // With no selected thread the id becomes an empty string, so the query then only
                // matches messages whose chat_thread_id is empty.
                val chatThreadId = id ?: ""
                val messagesDao = repository.messagesDao
                // Rows are ordered by status ascending first; among messages with the same status,
                // the newest come first.
                val str = "SELECT * FROM MessageEntity WHERE chat_thread_id == ? ORDER BY status ASC, created_at DESC "
                val acquire = AthleticsMapper.acquire(1, str)
                acquire.bindString(1, chatThreadId)
                ChatPagingSource(
                    messagesDao,
                    acquire,
                    messagesDao.db,
                    arrayOf("ParticipantEntity", "ReadReceiptEntity", "MessageEntity"),
                    1,
                )
            }
            20 -> {
                val viewModel = target as ThreadsViewModel
                val repository = viewModel.repository
                // The repository's first, second and third slots are read by position and cast to
                // the expected types, and a slot holding anything else fails its cast.
                val first = repository.first
                val chatRepository = first as ChatRepository
                val second = repository.second
                val chatMappers = second as ChatMappers
                val third = repository.third
                val threadId = third as String
                val threadDataSource = ThreadDataSource(chatRepository, chatMappers, threadId)
                // Each call builds a fresh source and keeps it in the fourth slot, so the
                // repository always refers to the instance handed out last.
                repository.fourth = threadDataSource
                threadDataSource
            }
            // Same construction as kind 20, with the inputs taken from a ChatThreadViewModel's
            // repository instead.
            21 -> {
                val viewModel = target as ChatThreadViewModel
                val repository = viewModel.repository
                val first = repository.first
                val chatRepository = first as ChatRepository
                val second = repository.second
                val chatMappers = second as ChatMappers
                val third = repository.third
                val threadId = third as String
                val threadDataSource = ThreadDataSource(chatRepository, chatMappers, threadId)
                repository.fourth = threadDataSource
                threadDataSource
            }
            22 -> {
                val viewModel = target as ClassworkViewModel
                // Badges are requested every time this branch runs, before the loader is built.
                viewModel.loadBadges()
                val classesRepository = viewModel.classesRepository
                // Only the filter's name at this moment is passed to the loader.
                val filterName = classesRepository.filter.name
                val classesState = classesRepository.classesState
                val mapper = classesRepository.mapper
                val getClassworkUseCase = classesRepository.getClassworkUseCase
                val loader = ClassworkLoader(mapper, getClassworkUseCase, filterName, classesState)
                // Stored on the repository, replacing any loader stored by an earlier call.
                classesRepository.loader = loader
                loader
            }
            else -> {
                // Reached for kind 28 and for every kind not matched above, so target must be a
                // RoomsFormsViewModel.
                val factory = (target as RoomsFormsViewModel).dataSourceFactory
                val roomId = factory.roomId
                val filter = factory.filter
                val repository = factory.repository
                val mapper = factory.mapper
                val formsDataSource = FormsDataSource(repository, mapper, roomId, filter)
                // The factory keeps a reference to the source it created last.
                factory.dataSource = formsDataSource
                formsDataSource
            }
        }
    }

    /**
     * Dispatches on kind. Value-producing kinds return their result, the paging kinds return a new
     * source from createPagingSource, and action kinds run invokeAction and return Unit. Kinds
     * with no branch here fall to the final else and so reach invokeAction's forms-reset branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            2 -> {
                invokeAction()
                Unit
            }
            0 -> {
                val span = target as BrushSpan
                // The shader is read only when the stored size is specified and non-empty; an
                // unspecified or empty size yields null.
                if (span.sizeState.value.packedValue != SizeValue.UNSPECIFIED &&
                    !SizeValue.isEmpty(span.sizeState.value.packedValue)
                ) {
                    span.brush.shader
                } else {
                    null
                }
            }
            1 -> {
                val store = target as FileDataStore
                // Each invocation calls the store's producer again for its file.
                val it = store.produceFile.invoke()
                val absolutePath = it.absolutePath
                // The set of active paths is shared by all stores, so the check and the add happen
                // under one lock and two stores cannot both register the same path.
                synchronized(FileDataStore.activeFilesLock) {
                    val set = FileDataStore.activeFiles
                    // An already registered path makes check throw IllegalStateException before
                    // anything is added, so the store that registered first keeps its claim.
                    check(!set.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: " +
                            "$it. You should either maintain your DataStore as a singleton " +
                            "or confirm that there is no two DataStore's active on the same file " +
                            "(by confirming that the scope is cancelled)."
                    }
                    set.add(absolutePath)
                }
                // The produced file itself, not its path string, is the result.
                it
            }
            3 -> {
                androidx.lifecycle.m0_2.e(target as androidx.lifecycle.E0_2)
            }
            4 -> {
                val navController = target as X2.w_2
                X2.N_2(navController.a, navController.u_3)
            }
            5 -> {
                // Builds a navigation controller for the fragment. It attaches the controller to
                // the fragment and its view-model store, registers navigators, restores any saved
                // controller state, registers providers that save that state again, and sets the
                // graph when a graph id is known.
                val fragment = target as NavHostFragment
                // A fragment without a context makes checkNotNull throw IllegalStateException with
                // this message.
                val context = checkNotNull(fragment.context) {
                    "NavController cannot be created before the fragment is attached"
                }
                val navController: X2.w_2 = X2.M_2(context)
                // Move the controller's lifecycle observer over to the fragment
                if (fragment != navController.n) {
                    val previousOwner = navController.n
                    val observer = navController.r
                    previousOwner?.lifecycle?.b(observer)
                    navController.n = fragment
                    fragment.v0.a(observer)
                }
                val viewModelStore = fragment.viewModelStore
                val factory = X2.x_2.L
                // A new ViewModelLookup is built both for the comparison and for the assignment,
                // and the assignment only runs when the stored value differs.
                if (navController.o != ViewModelLookup(viewModelStore, factory, 0).get(X2.x_2::class.java)) {
                    // Swapping in the fragment's store is only allowed while navController.g is
                    // empty; otherwise check throws with the message shown.
                    check(navController.g.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                    navController.o = ViewModelLookup(viewModelStore, factory, 0).get(X2.x_2::class.java)
                }
                // Navigators are registered here, before the graph is set further down.
                navController.u_3.a(Z2.d_2(fragment.requireContext(), fragment.childFragmentManager))
                val fragmentId = fragment.d0
                // Fragment ids 0 and -1 both count as missing, and the navigator then gets the
                // fixed container id instead of the fragment's own id.
                val containerId = if (fragmentId == 0 || fragmentId == -1) 2131362732 else fragmentId
                val fragmentNavigator = Z2.k_2(fragment.requireContext(), fragment.childFragmentManager, containerId)
                navController.u_3.a(fragmentNavigator)
                // Restore the controller state saved by the fragment
                val bundle = fragment.z0.b.a("android-support-nav:fragment:navControllerState")
                // The bundle is null when nothing was saved under this key, and then none of the
                // restore steps run.
                if (bundle != null) {
                    bundle.classLoader = context.classLoader
                    navController.d = bundle.getBundle("android-support-nav:controller:navigatorState")
                    navController.e = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = navController.m
                    // Cleared before filling so that entries from an earlier restore do not
                    // survive.
                    backStackStates.clear()
                    val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Destination ids and back-stack ids are paired by position. Both arrays must
                    // be present, and backStackIds needs at least as many entries as destIds, or
                    // get throws IndexOutOfBoundsException.
                    if (destIds != null && backStackIds != null) {
                        var index = 0
                        for (destId in destIds) {
                            navController.l.put(destId, backStackIds.get(index))
                            index++
                        }
                    }
                    val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (id in stateIds) {
                            // Each saved id has its own array under the backStackStates key plus
                            // ':' plus the id, and ids without an array are skipped.
                            val states = bundle.getParcelableArray(
                                "android-support-nav:controller:backStackStates:" + id,
                            )
                            if (states != null) {
                                // Entries are appended in array order, so the deque keeps the
                                // saved order.
                                val deque = ArrayDeque<NavBackStackEntryState>(states.size)
                                for (parcelable in states) {
                                    deque.addLast(parcelable as NavBackStackEntryState)
                                }
                                backStackStates.put(id, deque)
                            }
                        }
                    }
                    // A missing deep-link flag reads as false.
                    navController.f = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // A provider is registered under the same key that was just read, so the state
                // restored here is saved again under it later.
                fragment.z0.b.c(
                    "android-support-nav:fragment:navControllerState",
                    androidx.activity.f_2(4, navController),
                )
                // A saved graph id, when present, overwrites fragment.G0 before it is read below.
                val graphState = fragment.z0.b.a("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    fragment.G0 = graphState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.z0.b.c("android-support-nav:fragment:graphId", androidx.activity.f_2(5, fragment))
                val graphId = fragment.G0
                // A non-zero id sets the graph without start arguments. With zero, the graph id
                // and start-destination arguments come from the fragment's arguments bundle, and
                // if that id is also zero no graph is set here.
                if (graphId != 0) {
                    navController.x(navController.B.value.b(graphId), null)
                } else {
                    val arguments = fragment.M
                    val argumentsGraphId =
                        if (arguments != null) arguments.getInt("android-support-nav:fragment:graphId") else 0
                    val startDestinationArgs =
                        arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentsGraphId != 0) {
                        navController.x(navController.B.value.b(argumentsGraphId), startDestinationArgs)
                    }
                }
                navController
            }
            13 -> {
                invokeAction()
                Unit
            }
            9 -> {
                (target as androidx.appcompat.view.menu.e_2).e()
            }
            10 -> {
                val config = target as DatabaseConfig
                // Stays null unless the no-backup branch creates a helper, in which case the
                // fallback below is skipped.
                var sqliteHelper: SqliteHelper? = null
                val name = config.name
                // The no-backup directory is used only when the config has a name and asks for it;
                // a null name or a false flag both fall through to the fallback.
                if (name != null) {
                    val useNoBackupDir = config.useNoBackupDir
                    if (useNoBackupDir) {
                        val file = java.io.File(
                            config.context.getNoBackupFilesDir(),
                            name,
                        )
                        val absolutePath = file.getAbsolutePath()
                        val context = config.context
                        val factory = config.factory
                        val flag = config.flag
                        val noBackupHelper =
                            SqliteHelper(context, absolutePath, RefHolder(9, null), factory, flag)
                        sqliteHelper = noBackupHelper
                    }
                }
                // The fallback passes config.name unchanged, even when it is null.
                if (sqliteHelper == null) {
                    val context = config.context
                    val configName = config.name
                    val factory = config.factory
                    val flag = config.flag
                    val defaultHelper =
                        SqliteHelper(context, configName, RefHolder(9, null), factory, flag)
                    sqliteHelper = defaultHelper
                }
                val wal = config.wal
                // Write-ahead logging is set from the config on whichever helper was created,
                // before that helper is returned.
                sqliteHelper.setWriteAheadLoggingEnabled(wal)
                sqliteHelper
            }
            23 -> {
                invokeAction()
                Unit
            }
            15 -> {
                invokeAction()
                Unit
            }
            11 -> {
                // Joins three parts into one value as (high << 64) | (middle << 32) | low; for
                // example, high 1, middle 0 and low 2 give 2^64 + 2. A part stays in its own
                // 32-bit slot only when it lies in 0 to 2^32 - 1, because BigInteger.valueOf keeps
                // the sign and a negative part sets every higher bit.
                val state = target as HashState
                val high = state.high
                val highValue = BigInteger.valueOf(high)
                val shifted = highValue.shiftLeft(32)
                val middle = state.middle
                val middleValue = BigInteger.valueOf(middle)
                val upper = shifted.or(middleValue)
                val upperShifted = upper.shiftLeft(32)
                val low = state.low
                val lowValue = BigInteger.valueOf(low)
                val combined = upperShifted.or(lowValue)
                combined
            }
            25 -> {
                invokeAction()
                Unit
            }
            26 -> {
                invokeAction()
                Unit
            }
            24 -> {
                val source = target as InitialValueSource
                // The state is seeded with the value current() returns at the moment invoke runs.
                FlowFactory.stateOf(source.current())
            }
            14 -> {
                val holder = target as ComponentHolder
                // Returns the holder's component value as it stands at call time.
                holder.component.value
            }
            17 -> createPagingSource()
            18 -> createPagingSource()
            19 -> {
                invokeAction()
                Unit
            }
            20 -> createPagingSource()
            21 -> createPagingSource()
            22 -> createPagingSource()
            28 -> createPagingSource()
            8 -> {
                invokeAction()
                Unit
            }
            7 -> {
                invokeAction()
                Unit
            }
            27 -> {
                // Only a DomainResult.Success passes the cast below; any other DomainResult throws
                // ClassCastException.
                val result = target as DomainResult<*>
                (result as DomainResult.Success<*>).data
            }
            6 -> {
                val presenter = target as PagingPresenter
                val source = presenter.source
                val loadStates = source.loadStates
                val pageEvents = loadStates.pageEvents
                // An empty snapshot gives null through lastOrNull. Otherwise the last event is
                // returned only when it is a Refresh with load type REFRESH, and anything else
                // also yields null.
                val lastEvent = pageEvents.snapshot().lastOrNull()
                if (lastEvent is Refresh && lastEvent.loadType == LoadType.REFRESH) {
                    lastEvent
                } else {
                    null
                }
            }
            16 -> {
                val fragment = target as LoginUserPasswordFragment
                // requireParentFragment throws IllegalStateException when this fragment has no
                // parent fragment.
                fragment.requireParentFragment()
            }
            12 -> {
                // Measures the written size by writing through a counting stream
                val collector = Collector()
                val countingStream = CountingStream(collector)
                val writer = com.google.android.gms.internal.measurement.v1_2.i(countingStream)
                val sink = target as Sink
                sink.write(writer)
                // Flushing before reading count makes bytes still held by the writer part of the
                // count.
                writer.flush()
                val count = countingStream.count
                val iterator = sink.parts.values.iterator()
                if (iterator.hasNext()) {
                    androidx.activity.l_2.B(iterator.next())
                    throw NullPointerException()
                }
                count
            }
            else -> {
                invokeAction()
                Unit
            }
        }
    }

    /**
     * Runs the side effect for the action kinds; invoke calls this and then yields Unit. A kind
     * without its own branch lands in else, which clears and reloads a RoomsFormsDetailsFragment,
     * so target must then be that fragment.
     */
    fun invokeAction() {
        when (kind) {
            2 -> {
                val liveData = target as androidx.lifecycle.k_2
                liveData.m = null
            }
            13 -> {
                // A null target is allowed here, and then no back navigation happens.
                val webView = target as WebView?
                webView?.goBack()
            }
            23 -> {
                val permissionView = target as PermissionEmbedded
                // 8 is View.GONE: the view is hidden and takes no layout space.
                permissionView.setVisibility(8)
            }
            15 -> {
                val dialog = target as TranslationsOnboardingDialogFragment
                // The completion callback runs before the dialog's l0 call with both flags false.
                dialog.onCompleted.invoke()
                dialog.l0(false, false)
            }
            25 -> {
                val fragment = target as WebViewFragment
                val binding = fragment.requireBinding()
                val holder = binding as ProgressHolder
                val progressBar = holder.progressBar
                // The progress bar is set to View.GONE, so it is hidden and no longer takes layout
                // space.
                progressBar.setVisibility(8)
            }
            26 -> {
                val composeView = target as ComposeView
                com.launchdarkly.sdk.android.N_2.a(composeView).p()
            }
            19 -> {
                val binding = target as AudioAttachmentBinding
                val switch = binding.playToggle
                // Resets the play toggle to unchecked.
                switch.setChecked(false)
            }
            8 -> {
                val holder = target as ChannelHolder
                holder.channel.signal(Unit)
            }
            7 -> {
                // The Deferred must also be a JobHandle for the cast below, and cancel receives a
                // null cause.
                val deferred = target as Deferred
                (deferred as JobHandle).cancel(null)
            }
            else -> {
                val fragment = target as RoomsFormsDetailsFragment
                // Form values are cleared first, so the reload starts from an empty set of values.
                fragment.viewModel.formValues.clear()
                fragment.viewModel.reload()
            }
        }
    }
}
