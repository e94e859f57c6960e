/*
 * Mapping lambda with two modes chosen by types.
 */
package app.compose.lambda

import app.units.ProgressDuration
import app.units.TickerPhase
import kotlin.math.roundToInt

class MapperLambda(val owner: SessionOwner, val types: Int) :
    Function1<Any?, Any?> {
    override fun invoke(it: Any?) =
        if (types == 0) {
            // Input must be a TickerPhase; the result comes from the holder's rounded offset.
            it as TickerPhase
            ProgressDuration(
                com.bumptech.glide.c_2.e(
                    owner.holder.offset().roundToInt(), 0
                )
            )
        }
        else {
            (it as Number).toFloat()
            owner.target.update(HideDialogEvent.step)
        }
}
