package app.school.model

/** A tab inside a school section (such as one dining menu). */
data class SectionItem(
    val id: Long,
    val name: String,
)
