/*
 * Adapts a (Composer, Int) call to one of two render functions chosen by kind, forwarding the
 * stored flag, content and flags, with the changed bits always including bit 1.
 */
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.ModifierChain
import app.ui.controls.ButtonState
import com.bumptech.glide.BindingInflater

class ComposableLambda(
    private val flag: Boolean,
    private val content: Any?,
    private val changedBits: Int,
    private val flags: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {

    override operator fun invoke(p1: Composer, p2: Int) {
        val bits = changedBits
        when (kind) {
            // Kind 0 casts content to a no-argument callback. Any other kind casts it to a
            // ModifierChain and passes the bits through updateChangedFlags first.
            0 -> ButtonState.render(
                flag,
                content as () -> Unit,
                p1,
                bits or 1,
                flags
            )
            else -> BindingInflater.render(
                flag,
                content as ModifierChain,
                p1,
                updateChangedFlags(bits or 1),
                flags
            )
        }
    }
}
