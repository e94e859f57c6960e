/*
 * Runs one of three stored actions when invoked with no arguments. Kind 0 sets a listener's
 * enabled state from flag. Kind 1 clears focus on a compose view when flag is true and requests it
 * otherwise. Any other kind passes a SaveLanguageSelection built from flag to a stored callback.
 */
package app.lambdas

import androidx.compose.ui.platform.AndroidComposeView
import app.login.SaveLanguageSelection

class CallbackLambda(
    private val kind: Int,
    private val target: Any?,
    private val flag: Boolean
) : () -> Unit {

    constructor(view: AndroidComposeView, flag: Boolean) : this(1, view, flag)

    override operator fun invoke() {
        when (kind) {
            0 -> (target as ViewActionListener).isEnabled = flag
            1 -> {
                val view = target as AndroidComposeView
                if (flag) view.clearFocus() else view.requestFocus()
            }
            else -> (target as (SaveLanguageSelection) -> Unit).invoke(SaveLanguageSelection(flag))
        }
    }
}
