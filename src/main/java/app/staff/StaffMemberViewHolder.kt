/*
 * Holds a row's data binding so the adapter can set its variables later.
 */
package app.staff

import androidx.recyclerview.widget.RecyclerView
import ixdevio.StaffMemberBindingBase

class StaffMemberViewHolder(val binding: StaffMemberBindingBase) : RecyclerView.ViewHolder(binding.root)
