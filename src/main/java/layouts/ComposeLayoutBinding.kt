package layouts

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

/**
 * View binding of a layout whose root holds one ComposeView (the shrinker merged such bindings
 * into one class: [layoutKind] tells which layout it was made for, 24 being the translations
 * onboarding dialog's). [container] is the view that holds [composeView]; here it is the root.
 */
class ComposeLayoutBinding(
    val layoutKind: Int,
    private val rootView: View,
    val container: View,
    val composeView: ComposeView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
