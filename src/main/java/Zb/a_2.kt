/*
 * Runs one upload pass each time it is invoked. If the network state is not NETWORK_NOT_CONNECTED
 * and the system-info check passes, it asks storage for batches, sends each batch through
 * dataUploader and blocks on a latch. Every pass, whether or not it uploaded, ends by removing
 * itself from the executor and handing itself to o_2.S with delay P.
 */
package Zb

import Pb.d_2
import Vb.f_2
import Yb.c_2
import cc.e_2
import dc.k_2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import sd.o_2

// Reads stored batches when the device allows it, then reschedules itself.
internal class a_2(
    private val threadPoolExecutor: ScheduledThreadPoolExecutor,
    private val storage: k_2,
    private val dataUploader: c_2,
    private val contextProvider: Xb.a_2,
    private val networkInfoProvider: e_2,
    private val systemInfoProvider: kc.k_2,
    uploadFrequency: f_2,
    private val internalLogger: d_2,
) :
    Runnable {
    /**
     * Delay in milliseconds passed to o_2.S, five times uploadFrequency.H; for example, H = 1000
     * gives 5000. b_2 reads it for the first run too.
     */
    internal var P: Long
    private val Q: Long
    private val R: Long
    /**
     * Upper bound in milliseconds for the latch wait, read once from Xb.d_2.F.
     */
    private val N = Xb.d_2.F

    init {
        P = uploadFrequency.H * 5
        Q = uploadFrequency.H
        R = uploadFrequency.H * 10
    }

    override fun run() {
        // When disconnected, the storage step is skipped, but the run still reaches the
        // rescheduling below.
        if (networkInfoProvider.q()
                .a != Qb.d_2.NETWORK_NOT_CONNECTED
        ) {
            val systemInfo = systemInfoProvider.a()
            // Passes when any of a, d or b above 10 holds and c is false; for example, b = 11 with
            // c false passes, but c true blocks every case.
            if ((systemInfo.a || systemInfo.d || systemInfo.b > 10) && !systemInfo.c
            ) {
                // Waits for the storage callbacks, at most N milliseconds, before rescheduling.
                val context = contextProvider.getContext()
                val countDownLatch = CountDownLatch(1)
                // Either callback releases the latch. The second one first sends each batch as its
                // own single-item list, with the same context and a fresh q() read per batch.
                storage.x({ countDownLatch.countDown() }, { batches ->
                    batches.forEach {
                        dataUploader.b(
                            listOf(it),
                            context,
                            networkInfoProvider.q(),
                        )
                    }
                    countDownLatch.countDown()
                })
                // If neither callback fires in time, await simply returns and the run continues.
                countDownLatch.await(N, TimeUnit.MILLISECONDS)
            }
        }

        threadPoolExecutor.remove(this)
        o_2.S(
            threadPoolExecutor,
            "Data upload",
            P,
            TimeUnit.MILLISECONDS,
            internalLogger,
            this,
        )
    }
}
