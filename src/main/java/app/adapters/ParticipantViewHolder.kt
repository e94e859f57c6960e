/*
 * Holds a ParticipantBinding so a participant row can reach its views.
 */
package app.adapters

import app.binding.ParticipantBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class ParticipantViewHolder(val binding: ParticipantBinding) : ViewHolder(binding.root)
