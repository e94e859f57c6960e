/*
 * Describes the getUserBadges GraphQL query for an Apollo client: its fixed document text, a fixed
 * operation id and two required string variables. Apollo calls serializeVariables to write user_id
 * and then client_id as JSON, and sends them with the document. It decodes the response through
 * the data adapter into Data, which wraps a single GetUserBadges.
 */
package badges.graphql

import badges.graphql.adapter.GetUserBadgesQueryDataAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public data class GetUserBadgesQuery(
  public val user_id: String,
  public val client_id: String,
) : Query<GetUserBadgesQuery.Data> {
  override fun id(): String = "1532d95873b9465cb4266148bede2e70d970d080350a49000e4d772143d8cbba"

  override fun document(): String =
      "query getUserBadgesQuery(${'$'}user_id: String!, ${'$'}client_id: String!) { getUserBadges(user_id: ${'$'}user_id, client_id: ${'$'}client_id) { badges class_id client_id total_badges user_id } }"

  override fun name(): String = "getUserBadgesQuery"

  /**
   * Each variable's name is written before its value, and the names must match the $user_id and
   * $client_id declared in document().
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("user_id")
    StringAdapter.toJson(writer, customScalarAdapters, user_id)
    writer.name("client_id")
    StringAdapter.toJson(writer, customScalarAdapters, client_id)
  }

  /**
   * obj() wraps the generated data adapter so that it reads and writes the enclosing JSON object.
   */
  public override fun adapter(): Adapter<Data> = GetUserBadgesQueryDataAdapter.obj()

  /**
   * Root field for the normalized cache; the app does not cache badges, so it carries no
   * selections (the shrinker had dropped the generated one).
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * getUserBadges is declared non-null here, unlike resetBadgeCount in the mutation's Data.
   */
  public data class Data(
    public val getUserBadges: GetUserBadges,
  ) : Query.Data
}
