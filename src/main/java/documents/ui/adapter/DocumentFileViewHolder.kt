/*
 * Keeps a file row's binding so that DocumentsAdapter can fill it when it binds.
 */
package documents.ui.adapter

import app.documents.binding.DocumentFileRowBinding
import androidx.recyclerview.widget.RecyclerView

class DocumentFileViewHolder(val binding: DocumentFileRowBinding) : RecyclerView.ViewHolder(binding.root)
