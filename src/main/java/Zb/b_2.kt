/*
 * Wraps a single a_2 runnable built from its own constructor arguments. g hands that runnable to
 * o_2.S with the runnable's P delay, and l removes it from the same executor.
 */
package Zb

import Pb.d_2
import Vb.f_2
import Yb.c_2
import Yb.g_2
import cc.e_2
import dc.k_2
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import sd.o_2

internal class b_2(
    storage: k_2,
    dataUploader: c_2,
    contextProvider: Xb.a_2,
    networkInfoProvider: e_2,
    systemInfoProvider: kc.k_2,
    uploadFrequency: f_2,
    private val scheduledThreadPoolExecutor: ScheduledThreadPoolExecutor,
    private val internalLogger: d_2,
) : g_2 {
    private val J: a_2 = a_2(
        scheduledThreadPoolExecutor,
        storage,
        dataUploader,
        contextProvider,
        networkInfoProvider,
        systemInfoProvider,
        uploadFrequency,
        internalLogger,
    )

    /**
     * Uses J.P as the first delay, the same value a_2 uses after each of its runs.
     */
    override fun g() {
        o_2.S(
            scheduledThreadPoolExecutor,
            "Data upload",
            J.P,
            TimeUnit.MILLISECONDS,
            internalLogger,
            J,
        )
    }

    /**
     * Only a queued runnable is removed. A run already in progress finishes and still reaches its
     * own o_2.S call.
     */
    override fun l() {
        scheduledThreadPoolExecutor.remove(J)
    }
}
