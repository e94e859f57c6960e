package adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list row built on a binding; each subclass keeps its own typed binding.
 */
open class BindingViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
