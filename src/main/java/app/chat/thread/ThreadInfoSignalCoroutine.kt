package app.chat.thread

import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

fun handleThreadInfoSignal(signal: ThreadInfoSignal, fragment: ThreadInfoFragment) {
    if (signal == ReadySignal) {
        // A missing threadId is passed as an empty string instead of blocking navigation.
        com.bumptech.glide.c_2.S(fragment).n(
            ActionThreadInfoFragmentToMessagesThreadAttachmentsFragment(
                fragment.viewModel.uiState.value.threadId ?: "",
            ),
        )
    }
}
