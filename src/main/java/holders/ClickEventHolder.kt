package holders

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the class stream's list (attachments.AttachmentAdapter) on its data binding; told by
 * [onProgressClicked] when the row's text is longer than its collapsed lines, so that the row
 * offers its expand control.
 */
abstract class ClickEventHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun onProgressClicked()
}
