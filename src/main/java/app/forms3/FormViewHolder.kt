/*
 * View holder that keeps an item's binding, using its root as the view.
 */
package app.forms3

import androidx.recyclerview.widget.RecyclerView
import app.forms3.databinding.FormFragmentBase

class FormViewHolder(
    val binding: FormFragmentBase,
) : RecyclerView.ViewHolder(binding.root)
