/*
 * Forwards each value that reaches this collector to delegate, with the fixed selector deciding
 * how. Most selectors filter and pass the original value through only when it has a given type or
 * state. Others emit a field of the value, or a newly built value, instead. Checks written with
 * `is` quietly drop values that don't match. Checks written as casts throw when given a value of
 * another type or null, so the upstream flow must match what its selector expects.
 */
package D1

import attachment.AttachmentData
import chat.ChatDefaults
import com.branelor.chat.provider.domain.models.Message
import app.coroutines.measurement.SetContentAsFile
import dining.DiningState
import dining.DiningTab
import dining.FeedUiState
import kotlinx.coroutines.flow.FlowCollector
import app.login.AppLocaleReceived
import login.HideDialogEvent
import app.login.OnLanguageSelected
import app.login.UserLocaleReceived
import outcome.Outcome
import outcome.Success
import app.media.pages.CurrentSchoolChanged
import app.media.pages.CurrentSectionChanged
import pages.PagesStateChanged
import result.ApiResult
import result.ClassInfoState
import result.ErrorState
import result.SuccessState
import utils.CollectionUtils
import kotlin.NoWhenBranchMatchedException

/**
 * Forwards values to [delegate], filtering or mapping them in the way picked by [selector].
 */
class DispatchingCollector(
    val delegate: FlowCollector<Any?>,
    val selector: Int
) : FlowCollector<Any?> {
    /**
     * Each call emits to delegate at most once, or throws.
     */
    override suspend fun emit(value: Any?) {
        when (selector) {
            0 -> {
                // A b_2 emits its a. A j_2 or i_2 rethrows the throwable held in a. A K throws
                // IllegalStateException, and any other subtype throws
                // NoWhenBranchMatchedException.
                val state = value as J_2
                when (state) {
                    is j_2 -> throw state.a
                    is i_2 -> throw state.a
                    is b_2 -> delegate.emit(state.a)
                    is K -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542".toString())
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                val source = value as a3.b0_2
                val upstream = source.b.f
                // Builds the flow from source.b.f in two nested calls, and the result of the first
                // feeds the second.
                val withStart = mj.v_2(a3.a0_2(source, null), upstream)
                val withCompletion = mj.t_2(withStart, a3.v_2(source, null, 1))
                val parent = source.a
                val firstPart = parent.b
                val factory = M0.b_2(6, source)
                val secondPart = parent.c
                // Emits one object made from the composed flow, the parent's b and c, and a
                // factory built from source with the constant 6.
                delegate.emit(
                    a3.n1_2(
                        withCompletion, firstPart, secondPart, factory
                    )
                )
            }

            2 -> {
                val second = (value as Ii.f_2<*, *>).I
                // Null second components are dropped, so this case never emits null.
                if (second != null) delegate.emit(
                    second
                )
            }

            3 -> {
                // Only SuccessState passes, and any other ApiResult is dropped; selector 4 applies
                // the same rule.
                if (value as ApiResult is SuccessState) delegate.emit(
                    value
                )
            }

            4 -> {
                if (value as ApiResult is SuccessState) delegate.emit(
                    value
                )
            }

            5 -> {
                // Passes every ApiResult except ErrorState; selectors 6, 7, 8 and 13 apply the
                // same rule.
                if (value as ApiResult !is ErrorState) delegate.emit(
                    value
                )
            }

            6 -> {
                if (value as ApiResult !is ErrorState) delegate.emit(
                    value
                )
            }

            7 -> {
                if (value as ApiResult !is ErrorState) delegate.emit(
                    value
                )
            }

            8 -> {
                if (value as ApiResult !is ErrorState) delegate.emit(
                    value
                )
            }

            9 -> {
                // A value of another type, including null, is skipped without an exception;
                // selectors 10 to 12, 18, 27, 28 and the last branch filter the same way.
                if (value is UserLocaleReceived) delegate.emit(
                    value
                )
            }

            10 -> {
                if (value is AppLocaleReceived) delegate.emit(
                    value
                )
            }

            11 -> {
                if (value is HideDialogEvent) delegate.emit(
                    value
                )
            }

            12 -> {
                if (value is OnLanguageSelected) delegate.emit(
                    value
                )
            }

            13 -> {
                if (value as ApiResult !is ErrorState) delegate.emit(
                    value
                )
            }

            14 -> {
                // Emits the whole state only when its attachment's a is non-empty, so an empty a
                // drops it; selector 17 applies the same test.
                val attachment = (value as ClassInfoState).a
                if (!(attachment as AttachmentData).a.isEmpty()) delegate.emit(
                    value
                )
            }

            15 -> {
                val message = value as Message
                // Each incoming Message maps to one value from ChatDefaults.create().
                delegate.emit(ChatDefaults.create())
            }

            16 -> {
                // Emits the attachment's c instead of the state, without the emptiness test used
                // by selectors 14 and 17.
                val text = (
                        (value as ClassInfoState).a as AttachmentData
                        ).c
                delegate.emit(text)
            }

            17 -> {
                val attachment = (value as ClassInfoState).a
                if (!(attachment as AttachmentData).a.isEmpty()) delegate.emit(
                    value
                )
            }

            18 -> {
                if (value is SetContentAsFile) delegate.emit(
                    value
                )
            }

            19 -> {
                val outcome = value as Outcome
                // Only a Success yields its b. For example, a Success whose b is 42 emits 42,
                // while any other outcome, or a null b, emits nothing.
                val payload =
                    if (outcome is Success<*>) outcome.b else null
                if (payload != null) delegate.emit(payload)
            }

            20 -> {
                // Emits the state's a; selector 25 does the same, and 21 and 22 do it for
                // DiningState.
                val number = (value as FeedUiState).a
                delegate.emit(number)
            }

            21 -> {
                val number = (value as DiningState).a
                delegate.emit(number)
            }

            22 -> {
                val number = (value as DiningState).a
                delegate.emit(number)
            }

            23 -> {
                // Converts any Number to Long, so Int 5 and Long 5 both reach the check as 5L, and
                // a Double 2.9 becomes 2L.
                val longValue = (value as Number).toLong()
                val flag = CollectionUtils.check(longValue)
                delegate.emit(flag)
            }

            24 -> {
                // Passes the state whenever its tab f is not UNKNOWN; selector 26 passes only the
                // PAGES tab.
                if ((value as DiningState).f != DiningTab.UNKNOWN) delegate.emit(
                    value
                )
            }

            25 -> {
                val number = (value as FeedUiState).a
                delegate.emit(number)
            }

            26 -> {
                if ((value as DiningState).f == DiningTab.PAGES) delegate.emit(
                    value
                )
            }

            27 -> {
                if (value is CurrentSchoolChanged) delegate.emit(
                    value
                )
            }

            28 -> {
                if (value is CurrentSectionChanged) delegate.emit(
                    value
                )
            }

            else -> {
                // Runs for every selector above 28 and for any negative selector.
                if (value is PagesStateChanged) delegate.emit(
                    value
                )
            }
        }
    }
}
