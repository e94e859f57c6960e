/*
 * Holds a carousel cell's view and the click callback the adapter binds to each item.
 */
package app.attachments.coroutines

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentViewHolder(itemView: View, val clickListener: (AttachmentUI) -> Unit) :
    RecyclerView.ViewHolder(itemView)
