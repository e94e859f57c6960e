/*
 * Binds paged staff members into list rows. Each row gets the member, its position and the shared
 * view model so the layout's bindings can use them.
 */
package app.staff

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.branelor.media.staff.R
import ixdevio.StaffMemberBindingBase
import com.branelor.media.staff.ui.model.StaffMemberUI
import sytalix.details.SchoolDiffCallback

class StaffMemberAdapter(private val viewModel: StaffViewModel) :
    PagingDataAdapter<StaffMemberUI, StaffMemberViewHolder>(DIFF_CALLBACK) {

    /**
     * Every row reports the same type, the layout id itself.
     */
    override fun getItemViewType(position: Int): Int = R.layout.staff_list_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffMemberViewHolder {
        val layout = StaffMemberBindingBase.inflate(LayoutInflater.from(parent.context))
        return StaffMemberViewHolder(layout)
    }

    @SuppressLint("StringFormatMatches")
    override fun onBindViewHolder(holder: StaffMemberViewHolder, position: Int) {
        // getItem returns null for placeholders not yet loaded, and those rows are left unbound.
        getItem(position)?.let { staffMember ->
            holder.binding.apply {

                this.position = position
                this.staffMember = staffMember
                this.viewModel = this@StaffMemberAdapter.viewModel

                // The name argument joins first and last with one space, so "A" and "B" give "A
                // B".
                avatarImage.contentDescription = root.context.getString(
                    R.string.staff_member_picture_content_description,
                    listOf(staffMember.first, staffMember.last).joinToString(" ")
                )
                // Applies the bindings now rather than on the next frame, so a recycled row does
                // not briefly show the previous member.
                executePendingBindings()
            }
        }
    }

    companion object {

        val DIFF_CALLBACK = SchoolDiffCallback<StaffMemberUI>(7)
    }
}
