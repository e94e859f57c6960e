package ixdevio

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.staff.ui.details.StaffDetailViewModel

/**
 * A staff member's sheet (layout staff_detail_element): the avatar, the texts bound to
 * [viewModel]'s member, and the list of its buttons ([recyclerView]). One observed local field:
 * the member's LiveData.
 */
abstract class ViewDataBindingBase(
    root: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val avatarView: ImageView,
    @JvmField val departmentView: TextView,
    @JvmField val lastNameView: TextView,
    @JvmField val firstNameView: TextView,
    @JvmField val phoneView: TextView,
    @JvmField val titleView: TextView,
    @JvmField val linkView: TextView,
) : ViewDataBinding(null, root, 1) {
    /** A plain field: the sheet sets it right after inflating, before the first bind runs. */
    @JvmField var viewModel: StaffDetailViewModel? = null
}
