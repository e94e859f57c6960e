package com.branelor.chat.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.chat.R

/** Where the conversations list leads. */
object MessagesListFragmentDirections {

    /** A new conversation in class [classId] (the thread screen's new-message mode). */
    fun actionMessagesListFragmentToInitiateConversationsFragment(classId: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_messagesListFragment_to_initiateConversationsFragment
        override val arguments: Bundle = Bundle().apply { putString("classId", classId) }
    }
}
