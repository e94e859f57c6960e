/*
 * Renders BreadCrumb entries in a RecyclerView, one data-bound row per entry. submitList diffs the
 * incoming list against the current items through BreadCrumbDiffCallback, which reads the
 * adapter's items as the old list. Each holder gets the separator, subtitle, default color and
 * click listener when it is created. Binding then styles the first and last rows specially.
 */
package app.breadcrumb

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.BreadCrumbBinding
import com.branelor.app.R
import extensions.isZero

class BreadCrumbAdapter(
    private val listener: BreadCrumbListener
) : RecyclerView.Adapter<BreadCrumbViewHolder>() {
    var items: List<BreadCrumb>? = null
    private var subtitle: String? = null
    private var separator: String = "/"
    private var defaultColor: Int = R.color.default_bread_crumb_color

    /**
     * A null items list counts as empty, so no rows exist before the first submitList.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreadCrumbViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val breadCrumbBinding = DataBindingUtil.inflate<BreadCrumbBinding>(
            layoutInflater, R.layout.items_bread_crumb, parent, false
        )

        return BreadCrumbViewHolder(
            binding = breadCrumbBinding,
            separator = separator,
            subtitle = subtitle,
            defaultColor = defaultColor,
            listener = listener
        )
    }

    override fun onBindViewHolder(holder: BreadCrumbViewHolder, position: Int) {
        // A null items list or a position past its end leaves the row untouched.
        items?.getOrNull(position)?.let { item ->
            val isLast = position == itemCount - 1
            holder.binding.let { binding ->
                binding.title.setOnClickListener {
                    // Reads bindingAdapterPosition at click time rather than the captured
                    // position, so the index stays correct after rows shift without a rebind.
                    holder.listener.onBreadCrumbClicked(holder.bindingAdapterPosition)
                }
                // The first crumb has no leading separator, so three crumbs show A / B / C, with
                // separators only on rows 1 and 2.
                binding.separatorView.isVisible = !position.isZero()
                binding.separator = holder.separator
                // The last crumb gets the accent style. The color is set afterwards so it
                // overrides any color the text appearance applies.
                binding.title.setTextAppearance(
                    if (isLast) R.style.text_paragraph_two_accent else R.style.text_paragraph_two
                )
                binding.title.setTextColor(
                    binding.title.context.getColor(
                        if (isLast) {
                            holder.defaultColor
                        } else {
                            R.color.black01
                        }
                    )
                )
                // A non-null subtitle replaces only the first crumb's title: with items [A, B],
                // row 0 shows the subtitle and row 1 shows B.
                binding.title.text = holder.subtitle
                    ?.takeIf { position.isZero() }
                    ?: item.title
                binding.item = item
                binding.executePendingBindings()
            }
        }
    }

    fun submitList(newItems: List<BreadCrumb>) {
        val diffCallback = BreadCrumbDiffCallback(this, newItems)
        // Computed while items still holds the old list, because the callback reads adapter.items
        // as the old side.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items = newItems
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        notifyDataSetChanged()
    }
}
