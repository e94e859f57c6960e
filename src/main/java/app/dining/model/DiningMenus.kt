package app.dining.model

/** A page of a dining section's menus, the number of the last page and the section's meta. */
data class DiningMenus(
    val menus: List<DiningMenuItem>,
    val totalPages: Int,
    val meta: DiningMeta,
)
