/*
 * Result of resetBadgeCount; every field except badges is required.
 */
package badges.graphql

public data class ResetBadgeCount(
  val badge_type: String,
  val badges: Any?,
  val class_id: String,
  val client_id: String,
  val user_id: String,
)
