/*
 * Converts the holder's offset into a progress fraction clamped to 0..1.
 */
package app.compose.lambda

class ClampedFractionLambda(
    val threshold: Float,
    val viewMode: SessionOwner
) : () -> Float {
    override operator fun invoke(): Float {
        // With threshold 100, offset 50 gives 0.5, offset 100 gives 0, offset 0 gives 1.
        val fraction =
            (viewMode.holder.offset() - threshold) / (0 - threshold)
        return fraction.coerceIn(0F, 1F)
    }
}
