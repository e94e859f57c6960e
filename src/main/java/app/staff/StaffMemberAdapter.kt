package app.staff

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.branelor.media.staff.R
import ixdevio.StaffMemberBindingBase
import com.branelor.media.staff.ui.model.StaffMemberUI

class StaffMemberAdapter(private val viewModel: StaffViewModel) :
    PagingDataAdapter<StaffMemberUI, StaffMemberViewHolder>(DIFF_CALLBACK) {

    /**
     * Every row uses the same layout, so the layout id doubles as the single view type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.staff_list_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffMemberViewHolder {
        val layout = StaffMemberBindingBase.inflate(LayoutInflater.from(parent.context))
        return StaffMemberViewHolder(layout)
    }

    @SuppressLint("StringFormatMatches")
    override fun onBindViewHolder(holder: StaffMemberViewHolder, position: Int) {
        // getItem returns null for placeholders not yet loaded; those rows are left unbound.
        getItem(position)?.let { staffMember ->
            holder.binding.apply {

                this.position = position
                this.staffMember = staffMember
                this.viewModel = this@StaffMemberAdapter.viewModel

                // The screen-reader label joins first and last name with a space, e.g. "Ann Lee".
                avatarImage.contentDescription = root.context.getString(
                    R.string.staff_member_picture_content_description,
                    listOf(staffMember.first, staffMember.last).joinToString(" ")
                )
                // Forces the data binding to apply now, so a recycled row never shows the previous
                // member's values.
                executePendingBindings()
            }
        }
    }

    companion object {

        /**
         * sytalix.details.SchoolDiffCallback's staff case (kind 7; R8-merged, not in the build):
         * the same member by id, the same content when equal.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StaffMemberUI>() {
            override fun areItemsTheSame(oldItem: StaffMemberUI, newItem: StaffMemberUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: StaffMemberUI, newItem: StaffMemberUI) = oldItem == newItem
        }
    }
}
