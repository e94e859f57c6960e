/*
 * Holds a row's inflated binding so that binding code can reach its views.
 */
package athletics.ui

import androidx.recyclerview.widget.RecyclerView
import athletics.databinding.AthleticScoreItemBinding

class AthleticScoreViewHolder(val binding: AthleticScoreItemBinding) : RecyclerView.ViewHolder(binding.root)
