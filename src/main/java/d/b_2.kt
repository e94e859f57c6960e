package d

import P.s1_2
import V1.I_2
import V1.S_2
import V1.Z_2
import V1.e0_2
import V1.t_2
import Vi.n_2
import Y1.B_2
import Y1.m_2
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.Toast
import androidx.fragment.app.W_2
import androidx.fragment.app.q0_2
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import com.branelor.core.ui.PushNotificationPermission
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.forms.ui.RoomsFormsFragment
import com.google.android.gms.internal.measurement.v1_2
import com.launchdarkly.sdk.android.N_2
import files.FileSaveCallback
import h2.u_2
import h2.v_2
import java.util.Arrays
import app.adapters.diff.LoginPagerAdapter
import r1.g0_2
import tf.J_2
import tf.M_2
import tf.j0_2
import app.ui.controls.ViewUtils

// Shared callback implementation: H selects the behaviour, I holds the captured object.
class b_2(
    @JvmField val H: Int,
    @JvmField val I: Any?
) : f.b_2, W_2, m1.e_2, m_2, Y1.d_2, u_2, l2.m_2, p2.g_2, if_.g_2, sj.a_2 {

    /**
     * Builds one entry for each index from 0 up to group.a, giving each its matching support
     * value, and returns them through M_2.t with the final count. A group.a of zero gives an empty
     * result. support must hold at least group.a values, or the indexing throws.
     */
    override fun a(i: Int, group: Z_2, support: IntArray): j0_2 {
        val parameters = I as l2.j_2
        v1_2.n(4, "initialCapacity")
        var elements = arrayOfNulls<Any>(4)
        var index = 0
        var size = 0
        // Collects one entry per track of the group, growing the backing array as needed
        while (index < group.a) {
            val info = l2.g_2(i, group, index, parameters, support[index])
            val required = size + 1
            // When the array is full it is copied into a larger one whose size Nj.a_2.l0 derives
            // from the old size and the needed size, so the entries already stored keep their
            // positions.
            if (elements.size < required) {
                elements = Arrays.copyOf(elements, Nj.a_2.l0(elements.size, required))
            } else if (false) {
                elements = elements.clone()
            }
            elements[size] = info
            index++
            size++
        }
        // The count goes along with the array because slots past size are still null.
        return M_2.t(size, elements)
    }

    override fun accept(o1: Any?) {
        when (H) {
            13 -> {
                // The captured Throwable must also be an Exception, or this cast throws before e
                // is called.
                val error = I as Throwable
                (o1 as f2.m_2).e(error as Exception)
            }
            // Every converted cue is stored in output.d, but it is passed to output.c only when k
            // holds the value tested below or the cue starts at or after k.
            19 -> {
                val output = I as K2.g_2
                val cues = o1 as K2.a_2
                val startTime = cues.b
                val bytes = ge.m_2.L(cues.c, cues.a)
                val encoded = K2.f_2(startTime, bytes)
                output.d.add(encoded)
                val threshold = output.k
                // Example: with k = 5000, a cue at b = 4000 is stored but not passed on, while a
                // cue at b = 6000 is both stored and passed on.
                if (threshold == -9223372036854775807L || cues.b >= threshold) {
                    output.c(encoded)
                }
            }
            else -> (I as J_2).S1(o1 as K2.a_2)
        }
    }

    override fun b(s: String, bundle: Bundle) {
        (I as n_2).invoke(s, bundle)
    }

    override fun c(o1: Any?) {
        when (H) {
            // value is read at call time, so the function currently held in the state is the one
            // invoked, even if it was replaced after this callback was made.
            0 -> ((I as s1_2).value as Vi.k_2).invoke(o1)
            23 -> {
                val fragment = I as MessagesThreadFragment
                val result = o1 as f.a_2
                // Only a result code of -1 leads to saving: the returned Uri is opened for writing
                // and the file from attachmentUrl is written into it. A -1 result with no data Uri
                // does nothing.
                if (result.H == -1) {
                    val data = result.I?.data
                    if (data != null) {
                        fragment.attachmentPicker.saveFile(
                            fragment.attachmentUrl,
                            fragment.e0().contentResolver.openFileDescriptor(data, "w"),
                            FileSaveCallback(0, fragment)
                        )
                    }
                } else {
                    // Any other result code shows a message on the fragment's root view.
                    ViewUtils.showMessage(fragment.binding.root, 2132017459, true, 12)
                }
            }
            24 -> {
                val fragment = I as RecordAudioMessageFragment
                val granted = o1 as Boolean
                if (!granted) {
                    // Only a denial needs handling here: it shows a long toast, and a grant does
                    // nothing.
                    Toast.makeText(fragment.e0(), 2132018018, 1).show()
                }
            }
            25 -> {
                val fragment = I as MessagesThreadAttachmentsFragment
                val result = o1 as f.a_2
                // Same flow as case 23, with filePickerLauncher as the target; a non -1 code
                // reports the failure to attachmentAdapter for that same target.
                if (result.H == -1) {
                    val data = result.I?.data
                    if (data != null) {
                        fragment.paginationHelper.saveFile(
                            fragment.filePickerLauncher,
                            fragment.e0().contentResolver.openFileDescriptor(data, "w"),
                            FileSaveCallback(1, fragment)
                        )
                    }
                } else {
                    fragment.attachmentAdapter.onSaveFailed(fragment.filePickerLauncher)
                }
            }
            26 -> {
                val fragment = I as ThreadInfoFragment
                val result = o1 as f.a_2
                // Same flow again: the write goes through footerAdapter, while a failure is
                // reported through attachmentsAdapter.
                if (result.H == -1) {
                    val data = result.I?.data
                    if (data != null) {
                        fragment.footerAdapter.saveFile(
                            fragment.attachmentUrl,
                            fragment.e0().contentResolver.openFileDescriptor(data, "w"),
                            FileSaveCallback(2, fragment)
                        )
                    }
                } else {
                    fragment.attachmentsAdapter.onSaveFailed(fragment.attachmentUrl)
                }
            }
            else -> {
                // Default case: the granted flag goes unchanged to the permission's onResult.
                val permission = I as PushNotificationPermission
                val granted = o1 as Boolean
                permission.onResult.invoke(granted)
            }
        }
    }

    override fun d() {
        (I as q0_2).a()
    }

    override fun e(o1: Any?): Int {
        val format = I as t_2
        val codecInfo = o1 as h2.l_2
        val mimeType = format.m
        val codecMimeType = codecInfo.b
        // Gives 1 only when the codec's type equals the format's MIME type, or the alternative
        // from v_2.b, and c(format, false) also passes. A matching type whose c check fails still
        // gives 0.
        return if ((codecMimeType != mimeType && codecMimeType != v_2.b(format)) || !codecInfo.c(format, false)) 0 else 1
    }

    override fun f(tab: com.google.android.material.tabs.b_2, position: Int) {
        when (H) {
            22 -> {
                val adapter = I as LoginPagerAdapter
                val icons = listOf(2131231160, 2131231262)
                // When isReversed is set the order flips, so position 0 gets the second icon. A
                // position above 1 throws IndexOutOfBoundsException.
                val icon = (if (adapter.isReversed) icons.reversed() else icons)[position]
                // A tab with no parent layout is rejected before any icon is set.
                val parent = tab.f ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                tab.a = com.bumptech.glide.d_2.s(parent.context, icon)
                val layout = tab.f
                if (layout.j0 == 1 || layout.m0 == 2) {
                    layout.o(true)
                }
                tab.g?.d()
            }
            else -> {
                val fragment = I as RoomsFormsFragment
                // Position 0 shows the submitted count, read with d() and converted by b0.
                // Position 1 shows draftsCount. Any other position gets an empty title.
                val title = when (position) {
                    0 -> fragment.A(2132017974, p2.b_2.b0(fragment.formsViewModel.submittedCount.d()))
                    1 -> fragment.A(2132017322, fragment.formsViewModel.draftsCount)
                    else -> ""
                }
                tab.b(title)
            }
        }
    }

    override fun g(s: String?) {
        val view = I as ExpandableTextView
        val navController = N_2.a(view)
        // s must not be null, because the !! throws NullPointerException before navigating; the
        // same string is passed as both arguments of K.
        navController.l(2131363528, ge.m_2.K(s!!, s), null, null)
    }

    override fun h(l: Long): Long {
        val seekMap = I as p2.v_2
        // Scales l by e per million and clamps the result to 0..j-1. Example: l = 2,000,000 and e
        // = 44,100 give 88,200; with j = 50,000 this is clamped to 49,999.
        return B_2.i(l * seekMap.e / 1000000L, 0L, seekMap.j - 1L)
    }

    /**
     * Returns true only when g0_2.k returns null for the built payload. On API 25 and above, when
     * flag bit 1 is set, permission is requested first; if that throws, the method logs a warning
     * and returns false without inserting anything.
     */
    fun i(content: f.n_2, flags: Int, opts: Bundle?): Boolean {
        val view = I as View
        val sdk = Build.VERSION.SDK_INT
        var extras = opts
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                (content.I as w1.g_2).d()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = (content.I as w1.g_2).h() as Parcelable
            // A new Bundle, or a copy of opts, receives the info, so the caller's bundle is left
            // unchanged.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val clip = ClipData((content.I as w1.g_2).description, ClipData.Item((content.I as w1.g_2).c()))
        // API 31 and above use r1.f_2 and earlier versions use r1.h_2, both built from the same
        // clip and value.
        val builder: r1.g_2 = if (sdk >= 31) r1.f_2(clip, 2) else r1.h_2(clip, 2)
        builder.c((content.I as w1.g_2).f())
        builder.b(extras)
        return g0_2.k(view, builder.build()) == null
    }

    override fun invoke(o1: Any?) {
        when (H) {
            4 -> {
                val value = I as I_2
                (o1 as S_2).z(value)
            }
            5 -> {
                val value = I as e0_2
                (o1 as S_2).y(value)
            }
            6 -> {
                val value = I as X1.c_2
                (o1 as S_2).B(value)
            }
            7 -> {
                val value = I as c2.y_2
                (o1 as S_2).z(value.H.N)
            }
            8 -> {
                val value = I as V1.K
                (o1 as S_2).t(value)
            }
            9 -> {
                val value = I as List<Nothing>
                (o1 as S_2).w(value)
            }
            10 -> {
                val value = I as V1.m_2
                (o1 as S_2).v(value)
            }
            else -> {
                val value = I as V1.i0_2
                (o1 as S_2).i(value)
            }
        }
    }

    fun j(display: Display?) {
        val helper = I as n2.x_2
        if (display != null) {
            // Frame duration in nanoseconds, with l set to 80 percent of it. Example: at 60 Hz, k
            // = 16,666,666 and l = 13,333,332.
            helper.k = (1E09 / display.refreshRate).toLong()
            helper.l = helper.k * 80L / 100L
        } else {
            Y1.p_2.f("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // With no display, both fields get the same fixed value after the warning is logged.
            helper.k = -9223372036854775807L
            helper.l = -9223372036854775807L
        }
    }
}
