package app.school.model

/**
 * One feed section of a school: [type] names the kind of feed ("news", "dining"…), [items] are
 * the section's own tabs (a dining section's menus, for one), in display order.
 */
data class SchoolSection(
    val id: Long,
    val schoolId: Long,
    val name: String,
    val type: String,
    val items: List<SectionItem> = emptyList(),
)
