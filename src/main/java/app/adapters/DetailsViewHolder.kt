/*
 * Holds a FabTextBinding so a RecyclerView row can reach its views.
 */
package app.adapters

import app.binding.FabTextBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class DetailsViewHolder(val binding: FabTextBinding) : ViewHolder(binding.root)
