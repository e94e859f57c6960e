/*
 * Runs a decay animation seeded with delta as its starting velocity and returns a leftover
 * velocity. The refs, owner and listener go to LoadCapturedPhotoCoroutine as the per-frame block,
 * so the result is whatever that block or a cancellation leaves in delay.
 */
package app.flow2

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDecay
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class FloatDelayCoroutine(
    private val delta: Float,
    private val listener: DecayFling,
    private val owner: CaptureResult,
) {
    suspend fun execute(): Float {
        val absDelta = Math.abs(delta)
        // Magnitudes of 1 or less, and NaN, skip the animation and come back unchanged; for
        // example -0.5 returns -0.5.
        if (!(absDelta > 1f)) {
            return delta
        }
        // Starts at the full delta, so the whole input is returned if nothing overwrites it.
        val delay = Ref.FloatRef()
        delay.element = delta
        val remaining = Ref.FloatRef()
        // Starts at value 0 with delta as velocity, with no frame times and not running.
        val animationState = AnimationState(
            Float.VectorConverter,
            0f,
            AnimationVector1D(delta),
            Long.MIN_VALUE,
            Long.MIN_VALUE,
            false,
        )
        try {
            animationState.animateDecay(
                listener.decaySpec,
                block = LoadCapturedPhotoCoroutine(remaining, owner, delay, listener),
            )
        } catch (_: CancellationException) {
            // A cancelled animation leaves its current velocity as the remainder.
            delay.element = animationState.velocity
        }
        return delay.element
    }
}
