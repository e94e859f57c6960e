/*
 * Mirrors the view model's unread-only flag onto the checked text view, setting its checked state
 * and background. The class wraps that collection as a launchable suspend function.
 */
package app.pririlor.flows

import androidx.core.content.ContextCompat
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun RoomsMenuFragment.observeUnreadOnlyStateFlow() = viewModel.unreadOnlyStateFlow.collectLatest {
        binding.checkedTextView.apply {
            isChecked = it
            // When checked, the view gets a drawable background. When unchecked, the background
            // becomes a transparent colour resolved from the view's context.
            if (it) setBackgroundResource(2131230888) else setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        }
    }

/** [RoomsMenuLoader]'s launch of observeUnreadOnlyStateFlow on the view's scope. */
class CheckStateCollector(private val fragment: RoomsMenuFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.observeUnreadOnlyStateFlow()
}
