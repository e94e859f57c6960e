package app.pririlor.flows

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import com.branelor.pririlor.RoomsMenuFragment
import destinations.HomeDestination
import kotlinx.coroutines.launch
import menuitems.ItemHolder

/**
 * One-argument callback used by the rooms menu; [action] selects what it does.
 */

class RoomsMenuCallback(private val fragment: RoomsMenuFragment, private val action: Int) :
    (Any?) -> Unit {
    /**
     * - 0: [p] is a selected [ItemHolder], passed to the view model.
     * - 1: [p] is a [HomeDestination], forwarded to the view model from the fragment's lifecycle scope.
     * - Any other value: [p] is a [NavOptionsBuilder] that is configured to pop up to the start destination.
     */
    override fun invoke(p: Any?) {
        when (action) {
            0 -> {
                // The cast fails with an exception if this callback is given anything other than
                // an ItemHolder.
                fragment.viewModel.loadStudentClasses(p as ItemHolder)
            }

            1 -> {
                val type = p as HomeDestination
                fragment.lifecycleScope.launch {

                    // The view model call suspends, so it is run in a coroutine bound to the
                    // fragment's lifecycle and is cancelled with it.
                    RoomsMenuNotifyCoroutine(fragment, type).invokeSuspend()
                }

            }

            else -> {
                (p as NavOptionsBuilder).apply {
                    // This flag is set to false on the options builder before the pop-up target is
                    // configured.
                    restoreState = false


                    popUpTo(
                        fragment.findNavController().graph.findStartDestination().id
                    ) {
                        // The start destination stays on the back stack.
                        inclusive = false

                    }
                }
            }
        }
    }
}
