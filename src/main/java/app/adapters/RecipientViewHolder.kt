/*
 * Holds a recipient row's binding and resolves the three role labels once per holder, so each bind
 * reuses them instead of looking them up again.
 */
package app.adapters

import com.branelor.app.R
import app.binding.RecipientItemBinding3
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class RecipientViewHolder(val binding: RecipientItemBinding3) : ViewHolder(binding.root) {
    val roleLabelChildren = binding.root.context.getString(R.string.role_children)
    val roleLabelParent = binding.root.context.getString(R.string.role_parent)
    val roleLabelStaff = binding.root.context.getString(R.string.role_staff)
}
