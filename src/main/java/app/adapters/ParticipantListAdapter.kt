/*
 * Shows thread participants in a RecyclerView. Each row is inflated from the participant layout
 * and bound to one participant item.
 */
package app.adapters

import com.branelor.app.R
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.MultiTypeItemCallback
import app.attachments.ThreadDetailsViewModel
import app.binding.ParticipantBinding
import base.AttachmentsAdapter
import models.FlaggedItemListener

class ParticipantListAdapter(
    val viewModel: ThreadDetailsViewModel,
    val showActions: Boolean
) : AttachmentsAdapter<FlaggedItemListener, ParticipantViewHolder>(itemCallback) {

    companion object {
        val itemCallback = MultiTypeItemCallback<FlaggedItemListener>(4)
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        // Each bind sets the participant on the binding and writes the first and last name,
        // separated by a space, into the row's text.
        getItem(position).also {
            holder.binding.participant = it
            holder.binding.dateText.text = "${it.firstName} ${it.lastName}"
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ParticipantViewHolder {
        return ParticipantViewHolder(
            DataBindingUtil.inflate<ParticipantBinding>(
                LayoutInflater.from(parent.context),
                R.layout.participant,
                parent,
                false
            ).apply {
                // The view model and the flagged flag are set once for each created row, so every
                // row of this adapter shares them. Only the participant changes when a row is
                // rebound.
                this.viewModel = this@ParticipantListAdapter.viewModel
                setFlagged(showActions)
            }
        )
    }
}
