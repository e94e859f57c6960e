/*
 * Holds one getUserBadges result; only client_id and user_id are required.
 */
package badges.graphql

public data class GetUserBadges(
  val badges: Any?,
  val class_id: String?,
  val client_id: String,
  val total_badges: Int?,
  val user_id: String,
)
