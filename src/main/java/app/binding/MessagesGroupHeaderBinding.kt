package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** The chat thread's separator row between groups of messages (layout chat_separator_h34thread). */
class MessagesGroupHeaderBinding(val root: View) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            MessagesGroupHeaderBinding(inflater.inflate(app.R.layout.chat_separator_h34thread, parent, attachToParent))
    }
}
