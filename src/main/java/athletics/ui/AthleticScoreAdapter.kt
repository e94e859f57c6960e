/*
 * Binds paged athletic scores into rows that expand and collapse when tapped. The expanded flag is
 * stored on each score object, and the tap handler reads and flips it there. The adapter keeps the
 * RecyclerView it is attached to so that a tap can animate the layout change. Each binding gets
 * the shared view model when its holder is created.
 */
package athletics.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import android.view.View
import app.adapters.diff.MultiTypeItemCallback
import androidx.recyclerview.widget.RecyclerView
import athletics.databinding.AthleticScoreItemBinding
import athletics.model.AthleticScore

class AthleticScoreAdapter(private val viewModel: AthleticsViewModel) :
    PagingDataAdapter<AthleticScore, AthleticScoreViewHolder>(DIFF_CALLBACK) {

    /**
     * Set only in onAttachedToRecyclerView; while it is null, taps change the row without a
     * transition.
     */
    private var recyclerView: RecyclerView? = null

    override fun onBindViewHolder(holder: AthleticScoreViewHolder, position: Int) {
        // A null item returns before anything is bound, so the row keeps whatever it showed
        // before.
        val item = getItem(position) ?: return
        with(holder.binding) {
            athleticScore = item
            // The add-to-calendar button shows only for a nonzero eventId.
            bAddToCalendar.isVisible = item.eventId != 0L
            titleView.text = item.title
            subtitleView.text = item.subtitle

            // The listener captures this item and this holder, and each rebind replaces the
            // listener with one for the new item.
            holder.itemView.setOnClickListener {
                // MultiActionClickListener case 3 (that R8-merged class stays out of the build).
                val athleticScoreAdapter = this@AthleticScoreAdapter
                val athleticScore = item
                val athleticScoreViewHolder = holder

                // The delayed transition has to start before the visibility and maxLines changes
                // below, or they would not be animated.
                athleticScoreAdapter.recyclerView?.let {
                    androidx.transition.TransitionManager.beginDelayedTransition(it, null)
                }

                val expanded = !athleticScore.expanded
                athleticScore.expanded = expanded

                with(athleticScoreViewHolder.binding) {
                    participantsDataBlock.visibility = if (athleticScore.expanded) View.VISIBLE else View.GONE
                    // Collapsed titles are limited to 2 lines, 3 for a "team\nvs\nopponent" matchup;
                    // expanded ones have no limit.
                    childScoreTitle.maxLines = if (athleticScore.expanded) Int.MAX_VALUE
                        else if (childScoreTitle.text.count { it == '\n' } == 2) 3 else 2
                    // The arrow turns to 180 degrees when expanded and back to 0 when collapsed,
                    // over 300 ms.
                    arrowImage.animate().rotation(if (expanded) 180f else 0f).setDuration(300).start()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AthleticScoreViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: AthleticScoreItemBinding = AthleticScoreItemBinding.inflate(layoutInflater, parent, false)
        // The view model is set once per holder, so every row rebound into this holder shares it.
        binding.viewModel = viewModel
        return AthleticScoreViewHolder(binding)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This reference is the one the tap handler uses to start its transition.
        this.recyclerView = recyclerView
    }

    companion object {
        val DIFF_CALLBACK = MultiTypeItemCallback<AthleticScore>(21)
    }
}
