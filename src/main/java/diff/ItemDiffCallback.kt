package diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of the calendar's lists (days, months): items are data classes, the same when equal. Several
 * such callbacks were merged into this class; [kind] told them apart and changes nothing here.
 */
class ItemDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
