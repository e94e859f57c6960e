package app.classes.model

import java.util.UUID

/**
 * One section of the class room menu. The id makes two sections for the same destination unequal
 * when a fresh one must be published (for example each LOGIN section).
 */
data class ClassSection(
    val destination: HomeDestination,
    val id: UUID = UUID.randomUUID(),
)
