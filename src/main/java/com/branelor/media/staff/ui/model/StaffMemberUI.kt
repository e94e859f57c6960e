package com.branelor.media.staff.ui.model

import java.io.Serializable

/**
 * A staff member as the staff directory shows it (name, avatar, title) and as the staff detail
 * sheet receives it under "staffMember" (with department, phone number and link); the list tells items apart by id.
 */
data class StaffMemberUI(
    val id: Long,
    val first: String?,
    val last: String?,
    val email: String?,
    val avatar: String?,
    val entityType: String?,
    val classCount: Int?,
    val createdAt: String?,
    val updatedAt: String?,
    val role: String?,
    val title: String?,
    val department: String? = null,
    val phoneNumber: String? = null,
    val link: String? = null,
) : Serializable {
    /** First and last name, as the detail sheet shows them ("Ann Lee"). */
    val fullName: String
        get() = listOfNotNull(first, last).joinToString(" ")
}
