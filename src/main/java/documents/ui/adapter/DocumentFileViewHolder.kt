package documents.ui.adapter

import app.documents.binding.DocumentFileRowBinding
import app.ui.listeners.v0_2

/**
 * The binding's root view becomes the holder's item view.
 */
class DocumentFileViewHolder(val binding: DocumentFileRowBinding) : v0_2(binding.L)
