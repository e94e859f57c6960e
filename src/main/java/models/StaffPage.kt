package models

import staff.StaffMemberModel

/** One page of a school's staff directory: its members and how many pages the directory has. */
data class StaffPage(val staffMembers: List<StaffMemberModel>, val totalPages: Int)
