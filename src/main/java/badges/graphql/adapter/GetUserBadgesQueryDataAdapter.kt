/*
 * Turns the JSON data of the user-badges query into GetUserBadgesQuery.Data and back, field by
 * field. The outer adapter reads or writes the single getUserBadges field and hands its object to
 * GetUserBadgesAdapter, wrapped by obj() so that the object's braces are read and written around
 * its fields. Reading matches each field by its position in RESPONSE_NAMES, so every name's index
 * must match a branch of the when that reads it.
 */
package badges.graphql.adapter

import badges.graphql.GetUserBadges
import badges.graphql.GetUserBadgesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of getUserBadgesQuery, in the style of Apollo's generated adapters.
 */
object GetUserBadgesQueryDataAdapter : Adapter<GetUserBadgesQuery.Data> {
  /**
   * Index 0 is the only field this level reads, and selectName matches the incoming names against
   * this list.
   */
  val RESPONSE_NAMES: List<String> = listOf("getUserBadges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserBadgesQuery.Data {
    var getUserBadges: GetUserBadges? = null
    // Each pass takes one field by its index in RESPONSE_NAMES, and any other result of selectName
    // leaves the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> getUserBadges = GetUserBadgesAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without getUserBadges leaves the variable null, and the !! then throws
    // NullPointerException.
    return GetUserBadgesQuery.Data(getUserBadges = getUserBadges!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserBadgesQuery.Data) {
    writer.name("getUserBadges")
    GetUserBadgesAdapter.obj().toJson(writer, customScalarAdapters, value.getUserBadges)
  }

  /**
   * The getUserBadges object: badges class_id client_id total_badges user_id.
   */
  object GetUserBadgesAdapter : Adapter<GetUserBadges> {
    /**
     * This order fixes the indices 0 to 4 of the when below, so moving a name means moving its
     * branch as well.
     */
    val RESPONSE_NAMES: List<String> = listOf("badges", "class_id", "client_id", "total_badges", "user_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserBadges {
      var badges: Any? = null
      var classId: String? = null
      var clientId: String? = null
      var totalBadges: Int? = null
      var userId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> badges = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> classId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // client_id and user_id go through the non-null StringAdapter and are checked with !! at
          // the end. badges, class_id and total_badges stay null when they are absent, so an
          // object with only client_id and user_id still reads.
          2 -> clientId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> totalBadges = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserBadges(
        badges = badges,
        class_id = classId,
        client_id = clientId!!,
        total_badges = totalBadges,
        user_id = userId!!,
      )
    }

    /**
     * Writes the five fields in RESPONSE_NAMES order. The nullable ones go through nullable
     * adapters, so a null value is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserBadges) {
      writer.name("badges")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.badges)
      writer.name("class_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.class_id)
      writer.name("client_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.client_id)
      writer.name("total_badges")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.total_badges)
      writer.name("user_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
    }
  }
}
