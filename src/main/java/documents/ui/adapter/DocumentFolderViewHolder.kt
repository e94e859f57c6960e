package documents.ui.adapter

import android.view.View
import app.documents.DocumentAction
import app.documents.ShowFolderOptions
import app.documents.binding.DocumentFolderItemBinding
import com.branelor.materials.documents.ui.models.DocumentFolder
import androidx.recyclerview.widget.RecyclerView

class DocumentFolderViewHolder(val binding: DocumentFolderItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Visibility is set on every bind because recycled holders keep the last state.
     */
    fun bindFolder(folder: DocumentFolder, documentClickListener: (DocumentAction) -> Unit, showActions: Boolean) {
        binding.apply {
            documentFolder = folder
            // The field holds no dirty flag of its own: a recycled row binds again.
            invalidateAll()

            if (showActions) {
                // The action button is hidden unless the folder is a child file or the root directory
                binding.actionButton.visibility = if (!folder.childFile && !folder.rootDirectory) View.INVISIBLE else View.VISIBLE
                actionButton.setOnClickListener { documentClickListener(ShowFolderOptions(folder)) }
            } else {
                binding.actionButton.visibility = View.INVISIBLE
            }
        }.executePendingBindings()
    }
}
