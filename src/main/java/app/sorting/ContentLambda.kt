/*
 * Singleton composable body that shows one string resource with an explicit TextAlignment and the
 * textStyle of the TypographySet consumed from TypographyLocals.typography. Unlike
 * ButtonLabelLambda, it takes no scope, uses a different string id and tests for skipping with
 * mask 11 against 2. It casts the composer to ComposeContextImpl on both paths.
 */
package app.sorting

import material.TextWidgets
import material.TypographyLocals
import material.TypographySet
import resources.ResourceStrings
import runtime.ComposeContext
import runtime.ComposeContextImpl
import text.TextAlignment

object ContentLambda : Function2<ComposeContext, Int, Unit> {
    override fun invoke(composer: ComposeContext, changed: Int) {
        // Skip recomposition when the inputs are unchanged
        if ((changed and 11) == 2 && (composer as ComposeContextImpl).isSkipping()) {
            (composer as ComposeContextImpl).skipToEnd()
        } else {
            val str = ResourceStrings.getString(2132017995, composer)
            val align = TextAlignment(3)
            val b = TypographyLocals.typography
            TextWidgets.text(str, null, 0L, 0L, null, null, null, 0L, null, align, 0L, 0, false, 0, 0, null, ((composer as ComposeContextImpl).consume(b) as TypographySet).textStyle, composer, 0, 0, 65022)
        }
    }
}
