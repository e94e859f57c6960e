/*
 * Shows paged counter items in data-bound rows that all share one view model. Each row holder also
 * gets a lifecycle, which the adapter moves between states as the row attaches to and detaches
 * from the window.
 */
package app.dining.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingDataAdapter
import app.adapters.diff.MultiTypeItemCallback
import app.dining.databinding.DiningItemBinding
import app.dining.model.CounterItem

class DiningAdapter(val viewModel: DiningViewModel) :
    PagingDataAdapter<CounterItem, CollectorOwner>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: CollectorOwner, position: Int) {
        // getItem can return null for a placeholder that is not loaded yet, and the row then binds
        // a null item.
        holder.binding.item = getItem(position)
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectorOwner {
        val dataBinding = DiningItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            // The view model is set once when the row is created, so rebinding only swaps the
            // item. invalidateAll and executePendingBindings apply it at once.
            this.viewModel = this@DiningAdapter.viewModel
            invalidateAll()
            executePendingBindings()
        }
        return CollectorOwner(dataBinding)
    }

    override fun onViewAttachedToWindow(holder: CollectorOwner) {
        // A row's first attach only reaches STARTED. A row that comes back after being detached
        // goes to RESUMED.
        if (holder.detached) {
            holder.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            holder.detached = false
        } else {
            holder.lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    override fun onViewDetachedFromWindow(holder: CollectorOwner) {
        holder.run {
            // The detached flag set here is what makes the next attach choose RESUMED.
            this.detached = true
            this.lifecycleRegistry
        }.currentState = Lifecycle.State.CREATED
    }

    companion object {
        /**
         * A single diff callback is shared by all adapter instances.
         */
        val DIFF_CALLBACK = MultiTypeItemCallback<CounterItem>(23)
    }
}
