/*
 * A shared callback that takes an AssignmentUI2 and does nothing.
 */
package app.streams

import streams.ui.AssignmentUI2

object IgnoreResultLambda : (AssignmentUI2) -> Unit {
    override fun invoke(it: AssignmentUI2) = Unit
}
