/*
 * Bundles many unrelated two-argument callbacks into one Lambda class: invoke switches on id,
 * casts the arguments and target to the types that id expects, and either handles the case inline
 * or forwards to a helper that switches on id again to pick its variant. The helpers pair up ids:
 * content serves 7, 9, 10, 14, 15, 19 and 20; onStateChanged 3 to 5; onFragmentResult 11 and 17;
 * openAttachments 13 and 21; openImages 16 and 18; align 0 and 1. Each helper's else branch runs
 * for any id that reaches it, so calling a helper directly with an id invoke would not route there
 * runs that branch. Only id and target are kept, both fixed at construction, and a wrong argument
 * or target type fails with ClassCastException.
 */
package app.layout

import J.W1_2
import J.X1_2
import J.Y1_2
import P.D0
import P.K0_2
import app.auth.continuation.D2_2
import android.os.Bundle
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.platform.AbstractComposeView
import attachmentviewer.AttachmentNavigator
import app.binding.ChatScreenBinding
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.media.sytalix.ui.FormsV2ListFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.google.android.gms.internal.measurement.v1_2
import app.valsalin.ValsaLinAdapter
import formsbinding.FormsListBinding
import jj.o0_2
import kotlin.jvm.internal.Lambda
import app.livefeed.ui.LiveFeedAdapter
import app.gallery.ImageGalleryAction
import app.ui.controls.ViewUtils

/**
 * Several small two-argument callbacks sharing one class; [id] selects which one runs
 * and [target] is the object it captured.
 */
class ArrangeLambda(
    @JvmField val id: Int,
    @JvmField val target: Any?
) : Lambda<Any?>(2), Vi.n_2<Any?, Any?, Any?> {

    /**
     * Id 16 expects a ValsaLinAdapter target and every other id a LiveFeedAdapter. From
     * invoke, only ids 16 and 18 reach here. A target of any other type throws ClassCastException.
     */
    fun openImages(position: Int, images: Array<String>) {
        // Both branches build an ImageGalleryAction from the same images and position and differ
        // only in the adapter the target is cast to and the first constructor number.
        when (id) {
            16 -> {
                val navigationViewModel = (target as ValsaLinAdapter).navigationViewModel
                navigationViewModel.navigate(ImageGalleryAction(2131361863, images, position))
            }
            else -> {
                val navigationViewModel = (target as LiveFeedAdapter).navigationViewModel
                navigationViewModel.navigate(ImageGalleryAction(2131361889, images, position))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun content(composer: P.n_2, changed: Int) {
        // Every id served here opens with the same guard before emitting different content; the
        // else branch is what id 20 reaches.
        when (id) {
            7 -> {
                // The guard passes only when the masked bits equal exactly 2: changed 2 or 6 gives
                // 2, while 3 gives 3 and 1 gives 0, so those always emit. When it passes and B()
                // returns true, P() is called and the method returns without touching the target.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as P.t_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                (target as AbstractComposeView).a(composer, 8)
            }
            9 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as P.t_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                (target as Vi.n_2<Any?, Any?, Any?>).invoke(composer, 0)
            }
            10 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as P.t_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // The same dialog fragment is captured by both callbacks built here, z0.n_2 with
                // 20 and M0.b_2 with 15, and both are handed to p2.b_2.e.
                val fragment = target as TranslationsOnboardingDialogFragment
                p2.b_2.e(z0.n_2(20, fragment), null, M0.b_2(15, fragment), composer, 0, 2)
            }
            14 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as P.t_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // The text comes from the target's a field and the style from the composer through
                // Y1_2.b; both go to W1_2.b.
                val text = (target as K6.k_2).a
                val localTypography = Y1_2.b
                W1_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    ((composer as P.t_2).m(localTypography) as X1_2).b, composer, 0, 3120, 55294
                )
            }
            15 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as P.t_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // Because the ActionLambda is stored with f0 and read back with K(), the same
                // onClick instance reaches p2.b_2.a on every call while action is unchanged.
                val composerImpl = composer as P.t_2
                composerImpl.U(-672288756)
                val action = target as Vi.a_2<*>
                val actionChanged = composerImpl.g(action)
                var remembered = composerImpl.K()
                // Rebuild the click callback only when the action changed or nothing is remembered yet.
                if (actionChanged || remembered === P.m_2.H) {
                    remembered = ActionLambda(action, 26)
                    composerImpl.f0(remembered)
                }
                val onClick = remembered as Vi.a_2<*>
                composerImpl.t(false)
                p2.b_2.a(onClick, null, false, null, composerImpl, 0, 14)
            }
            19 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as P.t_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // Unlike id 14 no style is looked up; only the text is passed, the other arguments
                // left null, zero or false.
                W1_2.b(
                    (target as w9.a_2).a, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as P.t_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // The target must be a HorizontalAlignScopeImpl, not merely a
                // HorizontalAlignScope, or the second cast throws before any text is emitted.
                val scope = target as HorizontalAlignScope
                val alignment = b0.a_2.O
                scope as HorizontalAlignScopeImpl
                val element = HorizontalAlignElement(alignment)
                W1_2.b(
                    sd.o_2.V(2132017921, composer), element, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 0, 0, 131068
                )
            }
        }
    }

    fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Id 11 acts on every request key, while the else branch, reached by id 17, ignores every
        // key other than "formResult".
        when (id) {
            11 -> {
                val fragment = target as MessagesListFragment
                // A missing flag reads as false, so the fragment's flag is reset and the adapter
                // left alone; only true leads to adapter.s().
                val newChatCreated = bundle.getBoolean("new_chat_created", false)
                fragment.newChatCreated = newChatCreated
                if (newChatCreated) {
                    fragment.adapter.s()
                }
            }
            else -> {
                if (requestKey == "formResult") {
                    // A result without formMessage still shows a snackbar, with an empty message;
                    // the fragment is cast only after the key matches, so other keys never touch
                    // the target.
                    val message = bundle.getString("formMessage") ?: ""
                    val fragment = target as FormsV2ListFragment
                    val view = (fragment.binding as FormsListBinding).root
                    ViewUtils.showSnackbar(view, message, false, 14)
                }
            }
        }
    }

    fun openAttachments(attachments: List<*>, position: Int) {
        when (id) {
            // Id 13 works on a classwork list and the else branch, reached by id 21, on a streams
            // screen; both pass the fragment through c_2.S and forward list and position
            // unchanged.
            13 -> AttachmentNavigator.open(
                com.bumptech.glide.c_2.S(target as ClassworkListFragment), attachments, position
            )
            else -> AttachmentNavigator.open(
                com.bumptech.glide.c_2.S(target as StreamsFragment), attachments, position
            )
        }
    }

    fun onStateChanged(set: Set<*>) {
        when (id) {
            3 -> {
                val recomposer = target as K0_2
                var continuation: Mi.e_2<*>? = null
                // The state check, the additions to g and the call to x() all happen while holding
                // recomposer.b, with x() running after the values were added.
                synchronized(recomposer.b) {
                    // Values are recorded only when r.value compares at or above D0.Idle; below
                    // that the set is dropped and nothing is resumed.
                    if ((recomposer.r.value as D0).compareTo(D0.Idle) >= 0) {
                        if (set is R.d_2) {
                            val values = set.I
                            val size = set.H
                            for (index in 0 until size) {
                                val value = values[index]
                                if (value !is Z.J_2 || value.e(1)) {
                                    recomposer.g.add(value)
                                }
                            }
                        } else {
                            for (value in set) {
                                if (value is Z.J_2 && !value.e(1)) {
                                    continue
                                }
                                recomposer.g.add(value)
                            }
                        }
                        continuation = recomposer.x()
                    }
                }
                // Resuming after the synchronized block means whatever runs directly from
                // resumeWith does not hold recomposer.b; a null from x() resumes nothing.
                continuation?.resumeWith(Ii.m_2.a)
            }
            4 -> {
                // One qualifying value is enough: the first value that is not a Z.J_2, or one
                // whose e(4) is true, sends the whole set to k once and returns. An empty set, or
                // one of only values with e(4) false, calls nothing.
                val iterable = set as Iterable<*>
                if (iterable !is Collection<*> || !iterable.isEmpty()) {
                    for (value in iterable) {
                        if (value is Z.J_2 && !value.e(4)) {
                            continue
                        }
                        (target as lj.i_2).k(set)
                        return
                    }
                }
            }
            else -> {
                // Reached by id 5. The pending slot observer.b is updated without a lock, through
                // a compareAndSet loop that repeats until the merged value is stored.
                val observer = target as Z.C_2
                while (true) {
                    val pending = observer.b
                    val old = pending.get()
                    // Merge the new change set with the ones still waiting to be handled.
                    val collection: Collection<*>
                    // With nothing pending the new set is stored as is; a pending Set is combined
                    // with it by lg.a_2.j0, a pending List is joined with lg.a_2.i0(set) by
                    // Ji.x_2.p1.
                    if (old == null) {
                        collection = set
                    } else if (old is Set<*>) {
                        collection = lg.a_2.j0(arrayOf(old, set))
                    } else {
                        // Any other pending value leads to P.v_2.c with a message and then a
                        // NullPointerException.
                        if (old !is List<*>) {
                            P.v_2.c("Unexpected notification")
                            throw NullPointerException()
                        }
                        collection = Ji.x_2.p1(lg.a_2.i0(set), old as Collection<*>)
                    }
                    // The inner loop retries only while the slot still holds old; once another
                    // thread replaces it, the outer loop rereads the slot and merges again.
                    do {
                        if (pending.compareAndSet(old, collection)) {
                            // After a successful store, observer.a receives an x.d_2 task built
                            // with 13 only when Z.C_2.a(observer) is true; either way the method
                            // returns.
                            if (Z.C_2.a(observer)) {
                                val task = x.d_2(13, observer)
                                observer.a.invoke(task)
                            }
                            return
                        }
                    } while (pending.get() === old)
                }
            }
        }
    }

    fun align(size: Long, layoutDirection: O0.k_2): Long {
        return when (id) {
            // Id 0 uses only the low 32 bits of size, so 0x000000050000000A passes 10 to f_2.a and
            // the result is combined with 0 by c_2.e. Id 1 takes the else branch, which gives the
            // whole size and the layout direction to g_2.a.
            0 -> com.bumptech.glide.c_2.e(
                0,
                (target as b0.c_2 as b0.f_2).a(0, (size and 0xffffffffL).toInt())
            )
            else -> (target as b0.d_2 as b0.g_2).a(0L, size, layoutDirection)
        }
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (id) {
            0 -> {
                // Ids 0 and 1 unwrap the packed value from O0.j_2, get a Long offset from align
                // and return it wrapped in O0.i_2.
                val offset = align((first as O0.j_2).a, second as O0.k_2)
                return O0.i_2(offset)
            }
            1 -> {
                val offset = align((first as O0.j_2).a, second as O0.k_2)
                return O0.i_2(offset)
            }
            2 -> {
                first as Y.e_2
                (second as Number).toLong()
                androidx.activity.l_2.B(target)
                I.d_2.a
                return null
            }
            3 -> {
                // Ids 3 to 5 use the set from the first argument; the second is only cast, so
                // anything that is not a Z.j_2 throws before onStateChanged runs.
                val set = first as Set<*>
                second as Z.j_2
                onStateChanged(set)
                return Ii.m_2.a
            }
            4 -> {
                val set = first as Set<*>
                second as Z.j_2
                onStateChanged(set)
                return Ii.m_2.a
            }
            5 -> {
                val set = first as Set<*>
                second as Z.j_2
                onStateChanged(set)
                return Ii.m_2.a
            }
            6 -> {
                // A fold step: an element of type b0.j_2 is first replaced by what its factory c
                // builds from b0.l_2.b and the captured composer, passed through jj.E_2.o, and
                // then joined to the accumulated value with a.
                val accumulated = first as b0.o_2
                var element: b0.o_2 = second as b0.m_2
                if (element is b0.j_2) {
                    val factory = element.c
                    val companion = b0.l_2.b
                    val composer = target as P.n_2
                    element = jj.E_2.o(composer, factory.invoke(companion, composer, 0) as b0.o_2)
                }
                return accumulated.a(element)
            }
            7 -> {
                content(first as P.n_2, (second as Number).toInt())
                return Ii.m_2.a
            }
            8 -> {
                // Each direction is checked on its own: when v1_2.p0 accepts the captured hint
                // against the stored one, the hint is stored in a and passed to b.c, so both, one
                // or neither may change.
                val prependHint = first as app.auth.continuation.Q_2
                val appendHint = second as app.auth.continuation.Q_2
                val hint = target as D2_2
                if (v1_2.p0(hint, prependHint.a, app.auth.continuation.Z_2.PREPEND)) {
                    prependHint.a = hint
                    prependHint.b.c(hint)
                }
                if (v1_2.p0(hint, appendHint.a, app.auth.continuation.Z_2.APPEND)) {
                    appendHint.a = hint
                    appendHint.b.c(hint)
                }
                return Ii.m_2.a
            }
            9 -> {
                content(first as P.n_2, (second as Number).toInt())
                return Ii.m_2.a
            }
            10 -> {
                content(first as P.n_2, (second as Number).toInt())
                return Ii.m_2.a
            }
            11 -> {
                onFragmentResult(first as String, second as Bundle)
                return Ii.m_2.a
            }
            12 -> {
                val message = first as String
                val isError = second as Boolean
                val fragment = target as MessagesThreadFragment
                val view = (fragment.binding as ChatScreenBinding).root
                ViewUtils.showSnackbar(view, message, isError, 12)
                return Ii.m_2.a
            }
            13 -> {
                openAttachments(first as List<*>, (second as Number).toInt())
                return Ii.m_2.a
            }
            14 -> {
                content(first as P.n_2, (second as Number).toInt())
                return Ii.m_2.a
            }
            15 -> {
                content(first as P.n_2, (second as Number).toInt())
                return Ii.m_2.a
            }
            16 -> {
                // Ids 16 and 18 receive the images first and the position second; openImages takes
                // them in the opposite order.
                @Suppress("UNCHECKED_CAST")
                val images = first as Array<String>
                openImages((second as Number).toInt(), images)
                return Ii.m_2.a
            }
            17 -> {
                onFragmentResult(first as String, second as Bundle)
                return Ii.m_2.a
            }
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val images = first as Array<String>
                openImages((second as Number).toInt(), images)
                return Ii.m_2.a
            }
            19 -> {
                content(first as P.n_2, (second as Number).toInt())
                return Ii.m_2.a
            }
            20 -> {
                content(first as P.n_2, (second as Number).toInt())
                return Ii.m_2.a
            }
            21 -> {
                openAttachments(first as List<*>, (second as Number).toInt())
                return Ii.m_2.a
            }
            else -> {
                // Counts matching context elements and verifies that emissions come from the collecting job.
                val count = (first as Number).toInt()
                val element = second as Mi.h_2
                val key = element.key
                val collectElement = (target as nj.z_2).I.k0(key)
                // For the key jj.z_2.I the chain is walked upward: it stops at collectJob or at
                // the first job that is not an oj.u_2, otherwise follows the parent of the handle
                // read through o0_2.I, and ends at null when there is no handle.
                if (key === jj.z_2.I) {
                    val collectJob = collectElement as jj.f0_2?
                    var emissionParentJob: jj.f0_2? = element as jj.f0_2
                    var parentJob: jj.f0_2? = null
                    while (emissionParentJob != null) {
                        if (emissionParentJob === collectJob || emissionParentJob !is oj.u_2) {
                            parentJob = emissionParentJob
                            break
                        }
                        val handle = o0_2.I.get(emissionParentJob as o0_2) as jj.k_2?
                        if (handle != null) {
                            emissionParentJob = handle.parent
                            continue
                        }
                        emissionParentJob = null
                    }
                    // Ending anywhere but collectJob aborts the fold with an exception; for this
                    // key the count grows by one only when collectJob is not null.
                    if (parentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ${parentJob}, expected child of ${collectJob}.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    return if (collectJob != null) count + 1 else count
                }
                // Other keys count only when the element is the same instance as the one in I:
                // count 3 gives 4 on a match and Int.MIN_VALUE otherwise, so later additions of
                // one still leave the total negative.
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
    }
}
