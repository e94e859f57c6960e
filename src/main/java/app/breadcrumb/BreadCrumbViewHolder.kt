/*
 * Holds one breadcrumb row's binding together with the separator, subtitle, default color and
 * listener that the adapter captured when it created the holder.
 */
package app.breadcrumb

import androidx.recyclerview.widget.RecyclerView
import databinding.BreadCrumbBinding

class BreadCrumbViewHolder(
    internal val binding: BreadCrumbBinding,
    internal val separator: String,
    internal val subtitle: String?,
    internal val defaultColor: Int,
    internal val listener: BreadCrumbListener
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        internal const val DEFAULT_INDEX = 0
    }
}
