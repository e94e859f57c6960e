/*
 * Collects forms and watches adapter load states in parallel while the fragment is at least
 * started.
 */
package app.forms

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.forms.ui.RoomsPendingFormsFragment
import kotlinx.coroutines.launch

internal suspend fun RoomsPendingFormsFragment.observePendingStarted() {
        // Cancels both child coroutines below STARTED and relaunches them when STARTED returns.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { collectPendingForms() }
            launch { observePendingAdapter() }
        }
}
