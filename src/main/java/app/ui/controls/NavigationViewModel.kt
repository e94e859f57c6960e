package app.ui.controls

import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Base of the screens' view models: [navigate] queues a navigation action in [events], which the
 * screen's fragment (BaseFragmentVM) collects and hands to its NavController.
 */
abstract class NavigationViewModel : ViewModel() {
    // Buffered so that an action sent while no fragment collects (between views) is delivered once
    // the next view starts collecting, and only to one collector.
    private val navigationEvents = Channel<Any>(Channel.UNLIMITED)

    open val events: Flow<Any> = navigationEvents.receiveAsFlow()

    fun navigate(directions: NavDirections) {
        navigationEvents.trySend(directions)
    }
}
