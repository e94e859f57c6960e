/*
 * Holds a FabLabelLayoutBinding so a RecyclerView row can reach its views.
 */
package app.adapters

import app.binding.FabLabelLayoutBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class FooterViewHolder(val binding: FabLabelLayoutBinding) : ViewHolder(binding.root)
