package app.pririlor.flows

import androidx.core.content.ContextCompat
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Checked state and background always follow the flow; unchecked clears to transparent.
 */
suspend fun RoomsMenuFragment.observeUnreadOnlyStateFlow() = viewModel.unreadOnlyStateFlow.collectLatest {
        binding.checkedTextView.apply {
            isChecked = it
            if (it) setBackgroundResource(2131230888) else setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        }
    }
