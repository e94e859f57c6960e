package groups

/**
 * The items of SchoolDiffCallback's cases 10 to 12: a group ([GroupItem], the same content when its
 * [id][GroupItem.id] or [title][GroupItem.title] is), a group's entry and a group's member ([GroupMember],
 * the same content when its title or id is). No list of the project holds one yet.
 */
data class GroupItem(val id: Long, val title: String)

data class GroupEntry(val id: Long)

data class GroupMember(val id: Long, val title: String)
