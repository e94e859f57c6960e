/*
 * Shows a mixed list of document files and folders in a RecyclerView, and a ListAdapter diffs the
 * list. Each item's class picks a layout id, which also serves as the view type.
 * onCreateViewHolder inflates that layout, wraps it in the matching holder and gives the binding
 * the shared view model. onBindViewHolder then fills file rows directly and passes folders to
 * DocumentFolderViewHolder. Every tap is reported as a DocumentAction through
 * documentClickListener.
 */
package documents.ui.adapter

import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.MultiTypeItemCallback
import app.callbacks2.DocumentFoldersViewModel
import app.documents.DocumentAction
import app.documents.OpenDocumentViewer
import app.documents.ShowDocumentOptions
import app.documents.binding.DocumentFileRowBinding
import app.documents.binding.DocumentFolderItemBinding
import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder

class DocumentsAdapter(
    private val viewModel: DocumentFoldersViewModel,
    private val documentClickListener: (DocumentAction) -> Unit
) : ListAdapter<Document, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = MultiTypeItemCallback<Document>(20)
    }

    /**
     * The preference is read once, when the adapter is built, so a later change to it shows only
     * in a new adapter.
     */
    private val showActions = viewModel.sharedPreferences.canShowActions()

    /**
     * Any item that is not a DocumentFile gets the folder layout, not only a DocumentFolder, and
     * onBindViewHolder then casts that item to DocumentFolder.
     */
    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is DocumentFile -> R.layout.document_file_row
            else -> R.layout.document_folder_item
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is DocumentFileViewHolder -> {
                val file = item as DocumentFile
                holder.binding.apply {
                    documentFile = file
                    // The field holds no dirty flag of its own: a recycled row binds again.
                    invalidateAll()

                    // The listeners are set again on each bind, so they capture the current file
                    // rather than the one the recycled row showed before.
                    actionButton.setOnClickListener { documentClickListener(ShowDocumentOptions(file)) }
                    root.setOnClickListener { documentClickListener(OpenDocumentViewer(file)) }
                }.executePendingBindings()
            }
            is DocumentFolderViewHolder -> {
                holder.bindFolder(item as DocumentFolder, documentClickListener, showActions)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the file row layout gets a folder holder, which matches the
        // else branch of getItemViewType.
        return if (viewType == R.layout.document_file_row) {
            val binding = (DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.document_file_row, parent, false) as DocumentFileRowBinding).apply {
                viewModel = this@DocumentsAdapter.viewModel
            }
            DocumentFileViewHolder(binding)
        } else {
            val binding = (DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.document_folder_item, parent, false) as DocumentFolderItemBinding).apply {
                viewModel = this@DocumentsAdapter.viewModel
            }
            DocumentFolderViewHolder(binding)
        }
    }
}
