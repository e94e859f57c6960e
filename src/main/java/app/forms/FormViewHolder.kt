/*
 * Holds one row's binding and the owning adapter, which binding passes to click listeners.
 */
package app.forms

import databinding.FormItemBinding
import androidx.recyclerview.widget.RecyclerView

class FormViewHolder(val adapter: FormItemAdapter, val binding: FormItemBinding):
    RecyclerView.ViewHolder(binding.root)
