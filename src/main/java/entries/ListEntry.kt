package entries

/** The item of SchoolDiffCallback's case 13, the same item by its [id]. No list of the project holds one yet. */
data class ListEntry(val id: Long)
