package athletics.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.MultiTypeItemCallback
import app.chat.messages.MultiActionClickListener
import athletics.databinding.AthleticScoreItemBinding
import athletics.model.AthleticScore

class AthleticScoreAdapter(private val viewModel: AthleticsViewModel) :
    PagingDataAdapter<AthleticScore, AthleticScoreViewHolder>(DIFF_CALLBACK) {

    private var recyclerView: RecyclerView? = null

    override fun onBindViewHolder(holder: AthleticScoreViewHolder, position: Int) {
        // Placeholders come back as null; they are left with whatever the holder showed before.
        val item = getItem(position) ?: return
        with(holder.binding) {
            athleticScore = item
            // An eventId of 0 marks a score with no calendar event, so the button is hidden.
            bAddToCalendar.isVisible = item.eventId != 0L
            titleView.text = item.title
            subtitleView.text = item.subtitle

            // A new listener is set on every bind so clicks report the item now in this holder,
            // not a recycled one.
            holder.itemView.setOnClickListener(MultiActionClickListener(3, this@AthleticScoreAdapter, item, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AthleticScoreViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: AthleticScoreItemBinding = AthleticScoreItemBinding.inflate(layoutInflater, parent, false)
        // Set once per holder, since every row shares the same view model.
        binding.viewModel = viewModel
        return AthleticScoreViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK = MultiTypeItemCallback(21)
    }
}
