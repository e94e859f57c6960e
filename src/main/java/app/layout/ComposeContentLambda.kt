/*
 * Packs many unrelated two-argument callbacks into one class, picking the behaviour by index and
 * reading the two captured values differently in each branch. invoke(first, second) is the entry
 * point. Indices 0, 3, 4, 5, 6, 8, 9 and 10 unpack a P.n_2 composer and an Int and go on to
 * invoke(composer, changed). Indices 1 and 2 go to measure, while 7, 11, 12, 13 and any unlisted
 * index handle event payloads directly. At index 1, measure wraps its content in a new index-0
 * instance that carries a BoxConstraintsScope, and the index-0 branch later unpacks it.
 */
package app.layout

import A.a_2
import A.j_2
import A.p_2
import J.W1_2
import J.X1_2
import J.Y1_2
import P.R0_2
import P.i1_2
import P.m1_2
import P.t1_2
import P.v0_2
import app.auth.continuation.D2_2
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.ComposeView
import approvals.QuestionApproval
import com.branelor.auth.login.ui.LanguageSelectionFragment
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.gms.internal.measurement.v1_2
import content.StateContentLambda
import details.FormDetailsBinding
import form.FormField
import kotlin.jvm.internal.Lambda
import links.LinkEvent
import notifications.UpdateNotificationSettings
import payloads.FieldErrorPayload
import text.TextContentLambda
import theme.AppTheme

/**
 * Two-argument lambda whose behaviour is chosen by [index]; the two captured values
 * are interpreted differently by each branch.
 */
class ComposeContentLambda(val index: Int, val firstCapture: Any?, val secondCapture: Any?) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Reorders its arguments: content becomes firstCapture and the leading argument becomes
     * secondCapture, so ComposeContentLambda(x, f, 0) equals ComposeContentLambda(0, f, x).
     */
    constructor(secondCapture: Any?, content: (Any?, Any?, Any?) -> Any?, index: Int) :
        this(index, content, secondCapture)

    /**
     * Indices 1, 2, 7, 11, 12 and 13 never arrive here from the two-argument invoke. Each branch
     * first masks changed and, when the result is 2, asks the composer whether it may skip.
     */
    fun invoke(composer: P.n_2, changed: Int) {
        val companionModifier = b0.l_2.b
        val empty = P.m_2.H
        val r = 0

        // Any index not named below, such as 10, falls to the else branch.
        when (index) {
            0 -> {
                // Skip when the composer reports nothing to recompose.
                if ((changed and 0xb) == 2) {
                    val impl = composer as P.t_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                (firstCapture as (Any?, Any?, Any?) -> Any?).invoke(
                    secondCapture as BoxConstraintsScope,
                    composer,
                    r
                )
            }

            3 -> {
                // The mask 0xb keeps bits 0, 1 and 3. So changed = 6 still gives 2 and may skip,
                // while changed = 3 gives 3 and always runs.
                if ((changed and 0xb) == 2) {
                    val impl = composer as P.t_2
                    // Skipping needs B() to return true as well; then P() is called and the branch
                    // ends before any content runs.
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                // secondCapture must be a C.N_2. Its b.value receives the freshly built Y.k_2
                // before firstCapture is invoked with that same object and the constant 8.
                val composeView = secondCapture as C.N_2
                val impl = composer as P.t_2
                impl.U(15454635)

                val composeContent = hd.V_2.x(
                    arrayOf<Any?>(),
                    Y.k_2.d,
                    Y.l_2.I,
                    impl,
                    4
                ) as Y.k_2

                // Field c is filled from the composer's m lookup with key Y.q_2.a, between the U
                // and t(false) calls around this creation.
                composeContent.c = impl.m(Y.q_2.a) as Y.n_2
                impl.t(false)

                composeView.b.value = composeContent

                (firstCapture as (Any?, Any?, Any?) -> Any?).invoke(composeView, composer, 8)
            }

            4 -> {
                // Only bits 0 and 1 are tested here. So changed = 10 gives 2 and may skip, whereas
                // the 0xb mask used elsewhere would give 10.
                if ((changed and 3) == 2) {
                    val impl = composer as P.t_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val localConfiguration = androidx.compose.ui.platform.Y_2.a
                val impl = composer as P.t_2
                impl.m(localConfiguration)

                // The Context comes from the composer's m lookup and is used only to resolve the
                // string resource below.
                val context: Context = impl.m(androidx.compose.ui.platform.Y_2.b) as Context

                val button: String = context
                    .resources
                    .getString(2132017742)

                // firstCapture is the caller's modifier. c_2.e extends it with the two N.h_2
                // values and passes NaN for the other two size slots.
                val baseModifier = firstCapture as b0.o_2

                val maxWidthF = N.h_2.a
                val minHeightF = N.h_2.b

                val sizeF: FillElement = androidx.compose.foundation.layout.c_2.a

                val modifier = androidx.compose.foundation.layout.c_2
                    .e(
                        baseModifier, maxWidthF, Float.NaN, minHeightF, Float.NaN
                    )

                impl.U(-874813489)
                // N.l_2(button, 0) is rebuilt only when the resolved text differs from the last
                // pass or nothing is stored yet; otherwise the stored lambda is reused.
                val buttonChanged = impl.g(button)
                var rememberButton = impl.K()
                if (buttonChanged || rememberButton === empty) {
                    rememberButton = N.l_2(button, 0)
                    impl.f0(rememberButton)
                }
                val semantics = rememberButton as (Any?) -> Any?
                impl.t(false)

                // The final modifier chains the c_2.e result with a z0.m_2 wrapper over
                // companionModifier that carries that lambda.
                val boxModifier = modifier.a(z0.m_2.a(companionModifier, semantics))

                // secondCapture is the inner content, invoked only after the layout node steps
                // below.
                val rememberDialogContent = secondCapture as (Any?, Any?) -> Any?

                impl.U(733328855)
                // p_2.c is given b0.a_2.H and true to build the measure policy applied to this
                // node.
                val measurePolicy = p_2.c(b0.a_2.H, true, impl)
                impl.U(-1323940314)
                val compositeKeyHash = impl.P_3
                val localMap: v0_2 = impl.p()
                val constructor = v0.l_2.b
                val skippableUpdate = androidx.compose.ui.layout.a_2.f(boxModifier)
                if (impl.a !is P.e_2) {
                    jj.E_2.n()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(constructor)
                } else {
                    impl.i0()
                }
                // measurePolicy and localMap are each applied through me.a_2.V with a setter from
                // v0.l_2. Branch 8 repeats the same sequence with the column policy.
                me.a_2.V(impl, measurePolicy, v0.l_2.e)
                me.a_2.V(impl, localMap, v0.l_2.d)
                val setCompositeKeyHash = v0.l_2.f
                // The composite key hash is written through a_2.z only when O is true or the
                // stored value differs from P_3, so an unchanged hash costs just a comparison.
                if (impl.O || impl.K() != compositeKeyHash) {
                    a_2.z(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }

                // The a_2.f result for boxModifier is invoked with an R0_2 around the composer
                // before the content lambda runs.
                skippableUpdate.invoke(R0_2(impl), impl, r)
                impl.U(2058660585)
                rememberDialogContent.invoke(impl, r)
                impl.t(false)
                // These four t calls pass false, true, false, false, the same sequence branch 8
                // hands to a_2.B.
                impl.t(true)
                impl.t(false)
                impl.t(false)
            }

            5 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as P.t_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                androidx.activity.l_2.B(firstCapture)
                throw NullPointerException()
            }

            6 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as P.t_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                // firstCapture must be a t0.s_2 whose f.value is a Boolean. When it is true the
                // content runs; otherwise q receives h's result. W and w bracket both paths.
                val isOverlayDialog = (firstCapture as t0.s_2).f.value as Boolean
                val isOverlayDialogValue: Boolean = isOverlayDialog
                val dialogContent = secondCapture as (Any?, Any?) -> Any?
                val impl = composer as P.t_2

                impl.W(isOverlayDialog)
                val visibilityChanged = impl.h(isOverlayDialogValue)
                if (isOverlayDialogValue) dialogContent.invoke(impl, r)
                else impl.q(visibilityChanged)
                impl.w()
            }

            8 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as P.t_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                // Both captures must be Strings. They go in order to W1_2.a, the first with
                // typography field a and the second with field g.
                val firstString = firstCapture as String

                val secondString = secondCapture as String

                val impl = composer as P.t_2
                impl.U(-483455358)
                // Passing exactly j_2.c and b0.a_2.N makes columnMeasurePolicy return the shared
                // DefaultColumnMeasurePolicy without storing anything.
                val measurePolicy = AlignmentPolicyHolder.columnMeasurePolicy(j_2.c, b0.a_2.N, impl)
                impl.U(-1323940314)
                val compositeKeyHash = impl.P_3
                val localMap: v0_2 = impl.p()
                val constructor = v0.l_2.b
                val skippableUpdate = androidx.compose.ui.layout.a_2.f(companionModifier)
                if (impl.a !is P.e_2) {
                    jj.E_2.n()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(constructor)
                } else {
                    impl.i0()
                }
                me.a_2.V(impl, measurePolicy, v0.l_2.e)
                me.a_2.V(impl, localMap, v0.l_2.d)
                val setCompositeKeyHash = v0.l_2.f
                if (impl.O || impl.K() != compositeKeyHash) {
                    a_2.z(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                skippableUpdate.invoke(R0_2(impl), impl, r)
                impl.U(2058660585)

                val localTypography: t1_2 = Y1_2.b
                W1_2.a(
                    (impl.m(localTypography) as X1_2).a, hd.V_2.f(
                        impl,
                        -5805816,
                        TextContentLambda(firstString, 0)
                    ), impl, 48
                )
                W1_2.a(
                    (impl.m(localTypography) as X1_2).g, hd.V_2.f(
                        impl,
                        -1898751503,
                        TextContentLambda(secondString, 1)
                    ), impl, 48
                )
                a_2.B(impl, false, true, false, false)
            }

            9 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as P.t_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val fragment = firstCapture as LanguageSelectionFragment

                val langState = fragment.viewModel.uiState()

                val impl = composer as P.t_2
                impl.U(-1439883919)
                val coroutineContext = Mi.k_2.H
                // collectedState is read on every pass but used only when nothing is stored yet,
                // so later passes keep the stored P.j0_2 rather than reseeding it from
                // langState.value.
                val collectedState = langState.value
                impl.U(-606625098)
                val producer = m1_2(coroutineContext, langState, null)
                impl.U(-1703169085)
                impl.U(-492369756)
                var remembered = impl.K()
                if (remembered === empty) {
                    remembered = jj.E_2.q(collectedState)
                    impl.f0(remembered)
                }
                impl.t(false)
                val state = remembered as P.j0_2
                // P.U_2.c receives langState, the coroutine context and an i1_2 built from the
                // producer and the stored state.
                P.U_2.c(langState, coroutineContext, i1_2(producer, state, null), impl)
                impl.t(false)
                impl.t(false)
                impl.t(false)

                val permissionsManager = fragment.permissionsManager
                val context: Context = (secondCapture as ComposeView).context
                // The permission check runs on every pass through this branch. Its result is
                // captured into StateContentLambda with the state and the fragment.
                val getNotificationsPermission =
                    permissionsManager.hasPermission(context, "android.permission.POST_NOTIFICATIONS")

                AppTheme(
                    hd.V_2.f(
                        composer,
                        -1295495874,
                        StateContentLambda(state, fragment, getNotificationsPermission, 2)
                    ),
                    composer,
                    6
                )
            }

            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as P.t_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                // firstCapture feeds both the first and fourth slots of J.F_2.d, and secondCapture
                // must be a no-argument function for the third slot. The second slot is null.
                val deviceState = firstCapture

                J.F_2.d(
                    hd.V_2.f(composer, -1966314521, ContentLambda(14, deviceState)),
                    null,
                    hd.V_2.f(composer, -367165463, ContentLambda(15, secondCapture as () -> Any?)),
                    hd.V_2.f(composer, 72275346, ButtonContentLambda(4, deviceState)),
                    0L,
                    0L,
                    0.0f,
                    composer,
                    3462,
                    114
                )
            }
        }
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (index) {
            0, 3, 4, 5, 6, 8, 9, 10 -> {
                val first1 = first as P.n_2

                // second arrives boxed, so any Number is accepted and narrowed to Int.
                val second1 = (second as Number).toInt()

                invoke(first1, second1)
            }

            1, 2 -> {
                // second must be an O0.a_2 whose field a holds the packed constraints. This branch
                // returns measure's result instead of the trailing Unit.
                return measure(first as t0.a0_2, (second as O0.a_2).a)
            }

            7 -> {
                val prependHint = first as app.auth.continuation.Q_2

                val appendHint = second as app.auth.continuation.Q_2

                // firstCapture picks the target: PREPEND updates first, and any other Z_2 value
                // updates second. Field a is always overwritten, even with null, but b.c is called
                // only for a non-null hint.
                if (firstCapture as app.auth.continuation.Z_2 == app.auth.continuation.Z_2.PREPEND) {
                    val hint = secondCapture as D2_2?

                    prependHint.a = hint

                    if (hint != null) {
                        prependHint.b.c(hint)
                    }
                } else {
                    val hint = secondCapture as D2_2?

                    appendHint.a = hint

                    if (hint != null) {
                        appendHint.b.c(hint)
                    }
                }
            }

            11 -> {
                val delimiter = first as String

                val bundle = second as Bundle

                // Missing keys fall back to empty strings and position 0. A questionPosition that
                // is present but not numeric makes toInt throw NumberFormatException.
                val questionId = bundle.getString("questionId") ?: ""

                val approvedAt = bundle.getString("approvedAt") ?: ""

                val questionPosition: Int = bundle.getString("questionPosition")?.toInt() ?: 0

                bundle.getBoolean("sourceDisclosureAgreement")

                val roomsFragment = firstCapture as RoomsFormsDetailsFragment

                roomsFragment.viewModel

                // When p2.b_2.S accepts approvedAt, an approval is appended and currentAcceptedAt
                // is updated; otherwise only the scrolling below happens.
                if (p2.b_2.S(approvedAt)) {
                    roomsFragment
                        .viewModel
                        .acceptedQuestions
                        .add(
                            QuestionApproval(
                                8, questionId, approvedAt, p2.b_2.S(approvedAt)
                            )
                        )

                    val viewModel =
                        roomsFragment.viewModel

                    viewModel.currentAcceptedAt = approvedAt
                }

                val roomsFormAdapter =
                    secondCapture as FormDetailsBinding

                // The indicator and the recycler view both move to questionPosition whether or not
                // an approval was recorded.
                roomsFormAdapter
                    .indicator
                    .o(0, questionPosition, false)

                roomsFormAdapter
                    .recyclerView
                    .k0(questionPosition)
            }

            12 -> {
                val errorMessage =
                    first as String

                val isShown =
                    second as Boolean

                // The error is pushed only when both conditions hold. The answers for the field's
                // index are looked up, and a missing entry becomes an empty list in the payload
                // sent to formAdapter.f.
                if (p2.b_2.S(errorMessage) && isShown) {
                    val formFragment =
                        firstCapture as FormV2DetailsFragment

                    val formAdapter = formFragment.individualFormAdapter

                    val formPrompt = secondCapture as FormField

                    val refreshPrompt = formFragment
                        .viewModel
                        .answers
                        .byField[formPrompt.index] as List<*>?

                    formAdapter.f(
                        formPrompt.index,
                        FieldErrorPayload(refreshPrompt ?: emptyList<Any?>(), errorMessage)
                    )
                }
            }

            13 -> {
                val url =
                    first as String

                val title =
                    second as String

                // The same url and title go first to openUrl wrapped in a LinkEvent, then to
                // copyUrl as two raw arguments.
                val openUrl =
                    firstCapture as (Any?) -> Any?

                openUrl.invoke(
                    LinkEvent(
                        url,
                        title
                    )
                )

                val copyUrl =
                    secondCapture as (Any?, Any?) -> Any?

                copyUrl.invoke(url, title)
            }

            else -> {
                // Any index not matched above lands here. It expects two lists, a
                // NotificationsSettingsFragment and a SelectionBottomSheetDialog, and hands the
                // update to v1_2.P together with c_2.h0(fragment).
                val old = first as List<*>

                val new = second as List<*>

                val fragment = firstCapture as NotificationsSettingsFragment

                v1_2.P(
                    com.bumptech.glide.c_2.h0(fragment),
                    null,
                    null,
                    UpdateNotificationSettings(fragment, old, new, secondCapture as SelectionBottomSheetDialog, null),
                    3
                )
            }
        }
        return Unit
    }

    /**
     * Index 1 measures the content in a constraints scope; every other index, including 2, goes to
     * the else branch.
     */
    fun measure(scope: t0.a0_2, constraints: Long): t0.F_2 {
        return when (index) {
            1 -> {
                // scope is passed where a Density is expected, so equal scopes and constraints
                // produce equal BoxConstraintsScope values.
                val boxScope = BoxConstraintsScope(scope, constraints)

                // Wrapping the content as index 0 with boxScope as secondCapture is what lets
                // branch 0 of the composable invoke cast secondCapture to BoxConstraintsScope.
                val content = ComposeContentLambda(0, firstCapture as (Any?, Any?, Any?) -> Any?, boxScope)

                // scope.y receives Unit as the key and an X.b_2 around that lambda. The resulting
                // list goes to secondCapture's a with the original constraints.
                val measurables = scope.y(Unit, X.b_2(-1945019079, content, true))

                (secondCapture as t0.E_2).a(scope, measurables, constraints)
            }

            else -> {
                // firstCapture must be a C.q_2, and secondCapture a two-argument function whose
                // result is cast to t0.F_2. The constraints are rewrapped as O0.a_2, the reverse
                // of the unwrapping in invoke(first, second).
                val itemProvider = C.x_2(firstCapture as C.q_2, scope)

                (secondCapture as (Any?, Any?) -> Any?).invoke(itemProvider, O0.a_2(constraints)) as t0.F_2
            }
        }
    }
}
