/*
 * Runs the completed-forms data and load-state collectors in parallel only while the fragment is
 * at least STARTED.
 */
package app.forms

import com.branelor.forms.ui.RoomsCompleteFormsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class CompleteFormsStartedCollector(private val fragment: RoomsCompleteFormsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until the lifecycle is destroyed; each restart launches fresh observer
        // instances.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { CompleteFormsObserver(fragment).invoke(this) }
            launch { CompleteFormsLoadStateObserver(fragment).invoke(this) }
        }
    }
}
