package app.chat.thread

import android.view.View
import com.branelor.chat.R
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import extensions.orFalse
import numbers.orZero

/**
 * Assumes the binding is non-null; calling after the view is destroyed throws from the !! checks.
 */
fun bindThreadInfo(state: State, fragment: ThreadInfoFragment) {
    fragment.binding!!.cardTranslateOption.visibility = when (state.showTranslateToggle) {
        true -> View.VISIBLE
        else -> View.GONE
    }
    // A missing threadUI reads as false, so the switch is unchecked until thread data arrives.
    fragment.binding!!.enableSwitch.isChecked = state.threadUI?.translateMessages.orFalse()
    fragment.binding!!.cardMembers.visibility =
        if (state.threadUI?.isGroupChat.orFalse()) View.VISIBLE else View.GONE
    // Null and empty participant lists both hide the list.
    fragment.binding!!.rvMembers.visibility =
        if (state.participants?.isNotEmpty().orFalse()) View.VISIBLE else View.GONE
    // Null participants leave the adapter and count label unchanged, keeping any earlier values.
    if (state.participants != null) {
        fragment.participantsInfoAdapter.u(state.participants)
        fragment.binding!!.labelTwo.text = fragment.A(
            R.string.chat_thread_info_badge_members_chat,
            state.participants?.size.orZero(),
        )
    }
    fragment.binding!!.labelOne.text =
        if (state.threadUI?.threadType == "THREAD_TYPE_BROADCAST") {
            fragment.z(R.string.chat_thread_info_card_one_announcement_subtitle)
        } else {
            fragment.z(R.string.chat_thread_info_card_one_group_title)
        }
}
