package app.chat.thread

import android.view.View
import com.branelor.app.R
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import chatutil.toTypeCode
import extensions.orFalse
import numbers.orZero

/**
 * Shows [state] on the thread info screen: the translation card, the switch, the members card (a group's),
 * the members and their count, and the card's title.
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
        fragment.participantsInfoAdapter.submitList(state.participants)
        fragment.binding!!.labelTwo.text = fragment.getString(
            R.string.chat_thread_info_badge_members_chat,
            state.participants?.size.orZero(),
        )
    }
    fragment.binding!!.labelOne.text =
        if (state.threadUI?.type == toTypeCode("THREAD_TYPE_BROADCAST")) {
            fragment.getString(R.string.chat_thread_info_card_one_announcement_subtitle)
        } else {
            fragment.getString(R.string.chat_thread_info_card_one_group_title)
        }
}
