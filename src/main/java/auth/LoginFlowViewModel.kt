package auth

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The sign-in activity's view model (activityViewModels in its screens): a screen that is done
 * dispatches the step that follows, the activity collects [navigation] and shows it.
 */
class LoginFlowViewModel : ViewModel() {

    private val _navigation = MutableSharedFlow<Login.Navigation>(extraBufferCapacity = 1)
    val navigation: SharedFlow<Login.Navigation> = _navigation

    fun dispatchView(navigation: Login.Navigation) {
        _navigation.tryEmit(navigation)
    }
}
