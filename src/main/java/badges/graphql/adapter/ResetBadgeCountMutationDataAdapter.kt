/*
 * Turns the JSON data of the reset-badge-count mutation into ResetBadgeCountMutation.Data and
 * back. The outer adapter reads and writes the one resetBadgeCount field through
 * ResetBadgeCountAdapter. That adapter is wrapped by obj() for the object's braces and by
 * nullable() so that a JSON null gives a null field instead of being read as an object. Fields are
 * matched by their index in RESPONSE_NAMES.
 */
package badges.graphql.adapter

import badges.graphql.ResetBadgeCount
import badges.graphql.ResetBadgeCountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of the resetBadgeCount mutation, in the style of Apollo's generated
 * adapters. resetBadgeCount may be null.
 */
object ResetBadgeCountMutationDataAdapter : Adapter<ResetBadgeCountMutation.Data> {
  val RESPONSE_NAMES: List<String> = listOf("resetBadgeCount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetBadgeCountMutation.Data {
    var resetBadgeCount: ResetBadgeCount? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // No !! follows this read, so an absent or null resetBadgeCount gives Data with a null
        // field.
        0 -> resetBadgeCount = ResetBadgeCountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ResetBadgeCountMutation.Data(resetBadgeCount = resetBadgeCount)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResetBadgeCountMutation.Data) {
    writer.name("resetBadgeCount")
    ResetBadgeCountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.resetBadgeCount)
  }

  /**
   * The resetBadgeCount object: badge_type badges class_id client_id user_id.
   */
  object ResetBadgeCountAdapter : Adapter<ResetBadgeCount> {
    /**
     * Indices 0 to 4 of the when below follow this order, so moving a name means moving its
     * branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("badge_type", "badges", "class_id", "client_id", "user_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetBadgeCount {
      var badgeType: String? = null
      var badges: Any? = null
      var classId: String? = null
      var clientId: String? = null
      var userId: String? = null
      // One field is read per pass, and a result of selectName outside the branches ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> badgeType = StringAdapter.fromJson(reader, customScalarAdapters)
          // badges is the only field read with a nullable adapter. badge_type, class_id, client_id
          // and user_id must be present, or the !! below throws NullPointerException.
          1 -> badges = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> classId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> clientId = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ResetBadgeCount(
        badge_type = badgeType!!,
        badges = badges,
        class_id = classId!!,
        client_id = clientId!!,
        user_id = userId!!,
      )
    }

    /**
     * Writes the five fields in RESPONSE_NAMES order, with badges going through NullableAnyAdapter
     * so that a null value is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResetBadgeCount) {
      writer.name("badge_type")
      StringAdapter.toJson(writer, customScalarAdapters, value.badge_type)
      writer.name("badges")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.badges)
      writer.name("class_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.class_id)
      writer.name("client_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.client_id)
      writer.name("user_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
    }
  }
}
