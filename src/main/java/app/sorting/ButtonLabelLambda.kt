/*
 * Composable label body for a button row that shows one string resource, styled according to kind.
 * Kind 0 passes an explicit TextAlignment and the textStyle of the TypographySet read from
 * TypographyLocals.typography. Any other kind passes the same string with alignment and style left
 * null. Both branches first ask the composer whether the body can be skipped, and invoke only
 * forwards to content. The companion holds one shared instance for kind 0 and one for kind 1.
 */
package app.sorting

import layout.ButtonRowScope
import material.TextWidgets
import material.TypographyLocals
import material.TypographySet
import resources.ResourceStrings
import runtime.ComposeContext
import runtime.ComposeContextImpl
import text.TextAlignment

class ButtonLabelLambda(val kind: Int) : Function3<ButtonRowScope, ComposeContext, Int, Unit> {
    fun content(scope: ButtonRowScope, composer: ComposeContext, changed: Int) {
        when (kind) {
            0 -> {
                // Skip recomposition when the inputs are unchanged
                if ((changed and 81) == 16) {
                    // Casting to ComposeContextImpl throws ClassCastException for any other
                    // ComposeContext, so callers must pass that implementation.
                    val composerImpl = composer as ComposeContextImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToEnd()
                        return
                    }
                }
                val str = ResourceStrings.getString(2132018052, composer)
                val align = TextAlignment(3)
                val b = TypographyLocals.typography
                // consume(b) reads the TypographySet currently provided in the composition, so the
                // label follows whatever typography encloses it.
                TextWidgets.text(str, null, 0L, 0L, null, null, null, 0L, null, align, 0L, 0, false, 0, 0, null, ((composer as ComposeContextImpl).consume(b) as TypographySet).textStyle, composer, 0, 0, 65022)
            }
            else -> {
                // Skip recomposition when the inputs are unchanged
                if ((changed and 81) == 16) {
                    val composerImpl = composer as ComposeContextImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToEnd()
                        return
                    }
                }
                TextWidgets.text(ResourceStrings.getString(2132018052, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
        }
    }

    override fun invoke(scope: ButtonRowScope, composer: ComposeContext, changed: Int) {
        content(scope, composer, changed)
    }

    companion object {
        val textInstance = ButtonLabelLambda(0)
        val iconInstance = ButtonLabelLambda(1)
    }
}
