package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/** The separator row of the chat thread's list; it shows no data of its own. */
class MessageSeparatorViewHolder(view: View) : ViewHolder(view)
