/*
 * Immutable teacher record; id and userId are separate string identifiers, kept alongside the name
 * and avatar URL.
 */
package classroom.data

data class Teacher(
    val id: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val userId: String,
)
