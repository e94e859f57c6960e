/*
 * Binds one staff member's details to a row layout. The constructor collects the views into nine
 * slots, clears their tags, marks everything dirty and requests a rebind. executeBindings reads
 * the staffMember LiveData from the view model and registers it as observed field 0. When that
 * LiveData changes, onFieldChange sets a dirty bit that causes the next rebind. All dirty-flag
 * reads and writes happen under a lock on this object.
 */
package ixdevio

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.ui.controls.ViewUtils
import android.os.Build
import adapters.BindingAdapters
import com.branelor.media.staff.R
import com.branelor.media.staff.ui.model.StaffMemberUI

/**
 * Slot 0 is the root layout, slots 1 to 7 are the image and text views handed to the base class,
 * and slot 8 is the RecyclerView found by view id.
 */
class StaffMemberItemBinding private constructor(root: View, bindings: Array<Any?>) :
    ViewDataBindingBase(root, bindings[8] as RecyclerView,
        bindings[1] as ImageView,
        bindings[4] as TextView,
        bindings[3] as TextView,
        bindings[2] as TextView,
        bindings[6] as TextView,
        bindings[5] as TextView,
        bindings[7] as TextView) {

    /**
     * Bit 0x1 marks a LiveData change and bit 0x4 marks a full rebind. executeBindings acts when
     * any bit in 0x7 is set and then clears them all.
     */
    private var dirtyFlags: Long = -1L

    /**
     * mapBindings fills nine slots, one for each index the primary constructor reads.
     */
    constructor(root: View) : this(root, mapBindings(null, root, 9, null, viewIdToIndex))


    companion object {
        // Maps a view id to its slot; only slot 8 is looked up this way.
        private val viewIdToIndex: SparseIntArray = SparseIntArray()

        init {
            viewIdToIndex.put(2131362959, 8)
        }
    }

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        avatarView.setTag(null)
        departmentView.setTag(null)
        lastNameView.setTag(null)
        firstNameView.setTag(null)
        phoneView.setTag(null)
        titleView.setTag(null)
        linkView.setTag(null)
        setRootTag(root)
        // mark every binding as dirty so the first rebind sets all views
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Reports pending work while any dirty bit is set, checked under the same lock that
     * executeBindings uses to clear the bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only local field 0, the LiveData registered in executeBindings, is handled; any other id
     * returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelStaffMember(
                    `object` as LiveData<StaffMemberUI>?, fieldId)
            }
        }
        return false
    }

    override fun executeBindings() {
        var digitsPassed: Long = 0
        var viewModelStaffMember: LiveData<StaffMemberUI>? = null
        var modelSelectVal: StaffMemberUI? = null
        var viewModelLastName: String? = null
        var viewModelDepartment: String? = null
        var viewModelLink: String? = null
        var viewModelStaffMemberFullName: String? = null
        var androidxDatabindingViewDataBindingSDK_INTAvatarViewAndroidStringStaffMemberAccessibility: String? = null
        var viewModelAvatar: String? = null
        var viewModelFirstName: String? = null
        var viewModelTitle: String? = null
        var viewModelPhoneNumber: String? = null
        var viewModelDepartmentEmpty = false
        var viewModelPhoneNumberEmpty = false
        var viewModelTitleEmpty = false
        synchronized(this) {
            // The flags are read and reset together, so a change reported later in this pass sets
            // a fresh bit and causes another rebind instead of being lost.
            digitsPassed = dirtyFlags
            dirtyFlags = 0
        }
        if (digitsPassed and 0x7L != 0L) {
            viewModelStaffMember = viewModel?.staffMember
            // Registering again on each pass means that a replaced LiveData instance is observed
            // from now on.
            updateLiveDataRegistration(0, viewModelStaffMember)
            modelSelectVal = viewModelStaffMember?.value
            // Until the LiveData has a value, every string stays null; the text views then get
            // null text and stay visible, because the empty checks below treat null as not empty.
            if (modelSelectVal != null) {
                viewModelStaffMemberFullName = modelSelectVal.fullName
                viewModelPhoneNumber = modelSelectVal.phoneNumber
                viewModelFirstName = modelSelectVal.first
                viewModelDepartment = modelSelectVal.department
                viewModelLink = modelSelectVal.link
                viewModelLastName = modelSelectVal.last
                viewModelAvatar = modelSelectVal.avatar
                viewModelTitle = modelSelectVal.title
            }
            // The full name fills the format argument and is still null before the first value
            // arrives.
            androidxDatabindingViewDataBindingSDK_INTAvatarViewAndroidStringStaffMemberAccessibility =
                avatarView.resources.getString(R.string.staff_detail_picture_content_description,
                    viewModelStaffMemberFullName)
            // Only an empty string hides its view: a phone number of "" gives GONE, while null
            // gives VISIBLE.
            viewModelPhoneNumberEmpty = viewModelPhoneNumber?.isEmpty() ?: false
            viewModelDepartmentEmpty = viewModelDepartment?.isEmpty() ?: false
            viewModelTitleEmpty = viewModelTitle?.isEmpty() ?: false
        }
        if (digitsPassed and 0x7L != 0L) {
            // contentDescription is set only when the SDK level is at least 4.
            if (Build.VERSION.SDK_INT >= 4) {
                avatarView.contentDescription = androidxDatabindingViewDataBindingSDK_INTAvatarViewAndroidStringStaffMemberAccessibility
            }
            BindingAdapters.bindAvatar(avatarView, viewModelAvatar, viewModelStaffMemberFullName, true, null, null)
            departmentView.visibility = if (viewModelDepartmentEmpty) View.GONE else View.VISIBLE
            BindingAdapters.setText(departmentView, viewModelDepartment)
            BindingAdapters.setText(lastNameView, viewModelLastName)
            BindingAdapters.setText(firstNameView, viewModelFirstName)
            phoneView.visibility = if (viewModelPhoneNumberEmpty) View.GONE else View.VISIBLE
            BindingAdapters.setText(phoneView, viewModelPhoneNumber)
            titleView.visibility = if (viewModelTitleEmpty) View.GONE else View.VISIBLE
            BindingAdapters.setText(titleView, viewModelTitle)
            // The link, passed through ViewUtils.emptyIfNull and stored in the phone variable,
            // drives linkView, which is GONE whenever that result is empty.
            viewModelPhoneNumber = ViewUtils.emptyIfNull(viewModelLink)
            if (linkView !is Button && linkView is TextView) {
                linkView.text = viewModelPhoneNumber
            }
            linkView.visibility = if (viewModelPhoneNumber.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Setting only bit 0x4 falls inside the 0x7 mask, so the next pass rebinds every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * This binding accepts no variables, so it returns false for every id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Sets bit 0x1 and returns true only for field id 0; any other id leaves the flags unchanged
     * and returns false.
     */
    private fun onChangeViewModelStaffMember(viewModelStaffMember: LiveData<StaffMemberUI>?,
        fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
}
