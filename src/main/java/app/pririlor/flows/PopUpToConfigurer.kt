/*
 * Pop options that also remove the target destination and discard saved state.
 */
package app.pririlor.flows

import androidx.navigation.PopUpToBuilder

val popUpToConfigurer = {
    self: PopUpToBuilder ->
    self.saveState = false
    self.inclusive = true
}
