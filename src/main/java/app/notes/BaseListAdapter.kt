package app.notes

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter that diffs each new list with [diffCallback]; the rows are made by
 * [onCreateViewHolder] on the list itself.
 */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(parent as RecyclerView, viewType)

    /** Shows [data] (diffed against the rows shown) while [lifecycle] is not destroyed. */
    fun submitData(lifecycle: Lifecycle, data: List<T>) {
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) submitList(data)
    }

    /** The rows have no swipe actions, so there is no open swipe to close. */
    fun closeSwipeIfAny() = Unit
}
