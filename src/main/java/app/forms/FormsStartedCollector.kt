/*
 * Starts the forms data and load-state collectors together, restarting them each time the fragment
 * reaches STARTED and cancelling them when it drops below.
 */
package app.forms

import com.branelor.forms.ui.RoomsFormsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class FormsStartedCollector(private val fragment: RoomsFormsFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { FormsObserver(fragment).invoke(this) }
            launch { FormsLoadStateObserver(fragment).invoke(this) }
        }
    }

}
