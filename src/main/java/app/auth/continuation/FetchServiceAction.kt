/*
 * Packs ten two-argument suspend bodies into one class: the caseId picks the body, and target
 * carries what that body needs, such as a view model, use case, load type or transform function.
 * Most bodies are flow steps that take a FlowCollector first and emit into it; the others pick
 * between two snapshots, build a read separator, or report a login error. The secondary
 * constructor fixes caseId 2 and stores source, which only that body reads. Arguments and target
 * are cast without checks, so a caseId paired with the wrong target throws a ClassCastException.
 */
package app.auth.continuation

import app.chat.messages.MessagesViewModel
import translation.MessageType
import app.coroutines.measurement.WebBrowserContent
import app.coroutines.measurement.WebBrowserFile
import app.coroutines.measurement.WebBrowserState
import app.coroutines.measurement.WebBrowserViewModel
import app.coroutines.outcome.ApiFailure
import app.coroutines.outcome.Empty
import app.coroutines.outcome.Idle
import app.coroutines.outcome.Outcome
import app.coroutines.outcome.Success
import app.login.LoginViewModel
import app.operations.OperationRequest
import app.operations.OperationType
import app.session.SessionState
import app.session.SignedInSession
import app.session.SignedOutSession
import app.sso.SsoClientUseCase
import app.sso.SsoStatusMapper
import app.sso.SsoStatusUseCase
import app.sso.client.SsoClientLookup
import app.sso.data.SsoLoginFetch
import app.sso.data.SsoRepository
import app.store.StringUtils
import app.time.DateUtils
import app.ui.ScreenActions
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

/**
 * Suspend callback shared by several flows; [caseId] selects which body runs and
 * [target] holds the value that body works on.
 */
class FetchServiceAction(private val target: Any?, private val caseId: Int) {

    /**
     * Set only by the secondary constructor. It stays null otherwise, and the caseId 2 body treats
     * null the same as an empty source.
     */
    private var source: String? = null

    constructor(loginViewModel: LoginViewModel, source: String?) : this(loginViewModel, 2) {
        this.source = source
    }

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(first: Any?, second: Any?): Any? {
        return when (caseId) {
            0 -> {
                // Example: a previous generation of 3 and a next generation of 4 returns next
                // without looking at the hints. With equal generations, the hint check decides.
                // When next has a lower generation, previous is kept.
                val previous = first as HintSnapshot
                val next = second as HintSnapshot
                val loadType = target as LoadType
                // The newer generation wins; within one generation the hint decides.
                if (next.generation > previous.generation ||
                    next.generation >= previous.generation &&
                    com.google.android.gms.internal.measurement.v1_2.p0(next.hint, previous.hint, loadType)
                ) next else previous
            }
            1 -> {
                val collector = first as FlowCollector<Any?>
                val outcome = second as Outcome
                // Returns whether collection should go on after this outcome.
                var keepGoing = false
                // Idle and Empty emit nothing and give false. Success is emitted and gives false.
                // ApiFailure is only printed and gives true. Any other outcome is emitted and
                // gives true.
                if (outcome !is Idle && outcome !is Empty) {
                    if (outcome is Success) {
                        collector.emit(outcome)
                    } else {
                        if (outcome is ApiFailure) {
                            // Needs target to be an OperationRequest whose operation is an
                            // OperationType; otherwise the cast throws before anything is printed.
                            val s = "Received general error while executing operation " +
                                ((target as OperationRequest).operation as OperationType).name + ": " + outcome.message
                            println(s)
                        } else {
                            collector.emit(outcome)
                        }
                        keepGoing = true
                    }
                }
                keepGoing
            }
            2 -> {
                val error = second as Throwable
                val source = source
                // With a null or empty source, a screen action is triggered first. In both cases
                // the error is then shown, with an empty string when the throwable has no message.
                if (source.isNullOrEmpty()) {
                    ScreenActions.trigger((target as LoginViewModel).screenActions, 0, 3)
                }
                val loginViewModel = target as LoginViewModel
                loginViewModel.showError(error.message ?: "", false)
                Unit
            }
            3 -> {
                val before = first as MessageUI?
                val after = second as MessageUI?
                val viewModel = target as MessagesViewModel
                var separator: MessageUI? = null
                // A separator is built only when both messages exist and at least one was not
                // written by the current user. The before message must also be newer than the
                // thread's last-read time, and the after message older. Example: last read at
                // 1000, before at 1200 and after at 900 gives a separator stamped 900.
                if (before != null && after != null &&
                    (after.createdBy.userId != viewModel.userSession().currentUser.value.userId ||
                        before.createdBy.userId != viewModel.userSession().currentUser.value.userId)
                ) {
                    val thread = viewModel.thread
                    if (DateUtils.orZero(DateUtils.toEpochMillis(before.createdAt)) >
                        DateUtils.orZero(thread.value?.lastMessageReadAt)
                    ) {
                        if (DateUtils.orZero(DateUtils.toEpochMillis(after.createdAt)) <
                            DateUtils.orZero(thread.value?.lastMessageReadAt)
                        ) {
                            // The separator takes the time of the older message, so it sits at the
                            // boundary of what has been read.
                            val createdAt = after.createdAt
                            separator = MessageUI(
                                createdAt = createdAt,
                                messageType = MessageType.MESSAGE_TYPE_SEPARATOR,
                                isSelected = false,
                            )
                        }
                    }
                }
                separator
            }
            4 -> {
                val file = first as WebBrowserFile
                val onState = second as (Any?) -> Any?
                val embedded = file.type in WebBrowserViewModel.EMBEDDABLE_TYPES
                val url = file.url
                // Embeddable types get a display URL with a viewer prefix and the embedded flag
                // set to true. Other types use the raw file URL for both fields, with the flag set
                // to false.
                val content = if (!embedded) {
                    WebBrowserContent(url, url, false)
                } else {
                    WebBrowserContent(StringUtils.concat("https://docs.google.com/gview?embedded=true&url=", url), url, true)
                }
                // The title is carried over from the current state, so only the content changes.
                val title = (target as WebBrowserViewModel).stateHolder.state.value.title
                onState.invoke(WebBrowserState(title, content))
                Unit
            }
            5 -> {
                val collector = first as FlowCollector<Any?>
                val session = second as SessionState
                val flow: Flow<Any?>
                // A signed-in session whose user is not logged in is handled exactly like a
                // signed-out session. Any other session type throws NoWhenBranchMatchedException.
                if (session is SignedInSession) {
                    if (!session.user.isLoggedIn()) {
                        flow = mj.l_2(SignedOutSession())
                    } else {
                        val useCase = target as SsoStatusUseCase
                        val repository = useCase.dependencies.repository as SsoRepository
                        val loginState = repository.store.loginState
                        // Because mapLatest is used, each new login state restarts the SSO login
                        // fetch, and each fetch result restarts the status mapping. This cancels
                        // any earlier work that has not finished.
                        val loginFlow = Nj.a_2.m0(
                            mj.l0_2(loginState).mapLatest(SsoLoginFetch(repository, null) as suspend (Any?) -> Any?)
                        )
                        flow = Nj.a_2.m0(loginFlow.mapLatest(SsoStatusMapper(useCase, null) as suspend (Any?) -> Any?))
                    }
                } else {
                    if (session !is SignedOutSession) {
                        throw NoWhenBranchMatchedException()
                    }
                    flow = mj.l_2(SignedOutSession())
                }
                // emitAll suspends until the chosen flow completes, and everything that flow
                // produces passes through this collector.
                collector.emitAll(flow)
                Unit
            }
            6 -> {
                val collector = first as FlowCollector<Any?>
                val session = second as SessionState
                val flow: Flow<Any?>
                if (session is SignedInSession) {
                    if (!session.user.isLoggedIn()) {
                        flow = mj.l_2(SignedOutSession())
                    } else {
                        val useCase = target as SsoClientUseCase
                        val dataSource = useCase.clientSource
                        // The client id is a fixed prefix joined with clientKey. The same id is
                        // passed to every lookup.
                        val clientId = "urn:branelor:global:sso:client:" + useCase.clientKey
                        val clientState = (dataSource.repository as SsoRepository).store.clientState
                        // Each change in client state restarts the client lookup through
                        // mapLatest, which cancels the previous lookup.
                        val lookup = Nj.a_2.m0(
                            mj.l0_2(clientState).mapLatest(SsoClientLookup(dataSource, clientId, null) as suspend (Any?) -> Any?)
                        )
                        flow = A9.E_2(lookup, 10)
                    }
                } else {
                    if (session !is SignedOutSession) {
                        throw NoWhenBranchMatchedException()
                    }
                    flow = mj.l_2(SignedOutSession())
                }
                collector.emitAll(flow)
                Unit
            }
            7 -> {
                val collector = first as FlowCollector<Any?>
                // Applies the single-argument transform held in target to second, then emits the
                // result.
                val transform = target as suspend (Any?) -> Any?
                collector.emit(transform(second))
                Unit
            }
            8 -> {
                val collector = first as FlowCollector<Any?>
                // second must be an array with at least three values; only the first three are
                // passed, and a shorter array throws.
                val values = second as Array<Any?>
                val transform = target as suspend (Any?, Any?, Any?) -> Any?
                collector.emit(transform(values[0], values[1], values[2]))
                Unit
            }
            else -> {
                // Every caseId above 8 lands here. The array needs at least four values, and only
                // the first four reach the transform.
                val collector = first as FlowCollector<Any?>
                val values = second as Array<Any?>
                val transform = target as suspend (Any?, Any?, Any?, Any?) -> Any?
                collector.emit(transform(values[0], values[1], values[2], values[3]))
                Unit
            }
        }
    }
}
