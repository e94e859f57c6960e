package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBindingBase

/** The home events carousel's last card (all the school's events); its binding handles the tap. */
class ItemViewHolder(val binding: ItemBindingBase) : RecyclerView.ViewHolder(binding.root)
