/*
 * Holds a recipient row binding and reads three label strings from the row's context once, when
 * the holder is constructed.
 */
package app.adapters

import app.R
import app.binding.RecipientItemBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class MessageHeaderViewHolder(val binding: RecipientItemBinding) :
    ViewHolder(binding.root) {

    val openLabel = binding.root.context.getString(R.string.open)
    val resolvedLabel = binding.root.context.getString(2132017618)
    val unresolvedLabel = binding.root.context.getString(R.string.unresolved)
}
