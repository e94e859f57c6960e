/*
 * Describes the navigation from the staff list to a staff member's detail screen, with the member
 * and its list position as arguments. Each read of arguments builds a new Bundle, with the
 * position under "position" and the member under "staffMember".
 */
package app.staff

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.staff.R
import com.branelor.media.staff.ui.model.StaffMemberUI
import java.io.Serializable

data class StaffDetailAction(
    val staffMember: StaffMemberUI,
    val position: Int
) : NavDirections {

    override val actionId: Int
        get() = R.id.actionStaffFragmentToStaffDetailFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("position", position)
            // The test is made on the StaffMemberUI class, not on the instance. Parcelable is
            // tried first, so a class that implements both interfaces is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
                result.putParcelable("staffMember", staffMember as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
                result.putSerializable("staffMember", staffMember as Serializable)
            } else {
                throw UnsupportedOperationException(
                    StaffMemberUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun toString() =
        "ActionStaffFragmentToStaffDetailFragment(staffMember=$staffMember, position=$position)"
}
