package com.branelor.media.staff.ui.details

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI

/**
 * A staff member's sheet: the member shown ([staffMember]) and the contact to start
 * ([contactIntent]: a dial of the member's number, or the member's link to open in the in-app
 * browser under "url"); the sheet clears it once started.
 */
class StaffDetailViewModel : ViewModel() {
    val staffMember = MutableLiveData<StaffMemberUI>()
    val contactIntent = MutableLiveData<Intent?>()

    /** Dials the member's number. */
    fun call() {
        contactIntent.value = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + staffMember.value?.phoneNumber.orEmpty()))
    }

    /** Opens the member's link. */
    fun openLink() {
        val link = staffMember.value?.link.orEmpty()
        contactIntent.value = Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("url", link)
    }
}
