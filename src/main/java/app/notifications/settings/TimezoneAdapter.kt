/*
 * Adapts time zones into RecyclerView rows. Each row is a FeedItemBinding that receives its
 * TimezoneModel and the shared TimeZoneViewModel. Lists submitted through submitList or setData
 * are diffed by SchoolDiffCallback, so only changed rows rebind.
 */
package app.notifications.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.findViewTreeLifecycleOwner
import ui.binding.FeedItemBinding
import sytalix.details.SchoolDiffCallback

class TimezoneAdapter(
    private val viewModel: TimeZoneViewModel,
) : ListAdapter<TimezoneModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder always returns TimezoneViewHolder, so this check passes for every row
        // this adapter creates.
        if (holder is TimezoneViewHolder) {
            val item = getItem(position)
            holder.binding.item = item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false for attachToParent is required because RecyclerView attaches the row
        // itself.
        val binding = FeedItemBinding.inflate(
            inflater,
            parent,
            false,
        ).apply {
            viewModel = this@TimezoneAdapter.viewModel
            // The rows observe the picked time zone, so each needs the list's lifecycle.
            lifecycleOwner = parent.findViewTreeLifecycleOwner()
        }
        return TimezoneViewHolder(binding)
    }

    /** Shows [list]. */
    fun setData(list: List<TimezoneModel>) = submitList(list)

    companion object {
        // This callback lives in the companion object, so every adapter instance shares the same
        // one.
        val DIFF_CALLBACK = SchoolDiffCallback<TimezoneModel>(6)
    }
}
