/*
 * Compares the adapter's current items with a new list for DiffUtil. Rows count as the same item
 * when the whole BreadCrumb is equal, and their contents match when the tags are equal.
 */
package app.breadcrumb

import androidx.recyclerview.widget.DiffUtil

class BreadCrumbDiffCallback(
    private val adapter: BreadCrumbAdapter,
    private val newItems: List<BreadCrumb>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = adapter.items?.size ?: 0

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        adapter.items?.get(oldItemPosition) == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        adapter.items?.get(oldItemPosition)?.tag == newItems[newItemPosition].tag
}
