/*
 * Describes the resetBadgeCount GraphQL mutation for an Apollo client, which takes a user, client,
 * class and badge type as four required strings. The document gathers the four variables into one
 * input object, while serializeVariables writes them as four flat JSON entries in the order they
 * are declared. Apollo decodes the response through the data adapter into Data, whose single
 * resetBadgeCount field may be null.
 */
package badges.graphql

import badges.graphql.adapter.ResetBadgeCountMutationDataAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public data class ResetBadgeCountMutation(
  public val user_id: String,
  public val client_id: String,
  public val class_id: String,
  public val badge_type: String,
) : Mutation<ResetBadgeCountMutation.Data> {
  override fun id(): String = "2b4ebaa3c67543a99ec11d18d1bc98f4866b4f4bb621198218f3b6d47830d507"

  override fun document(): String =
      "mutation resetBadgeCount(${'$'}user_id: String!, ${'$'}client_id: String!, ${'$'}class_id: String!, ${'$'}badge_type: String!) { resetBadgeCount(input: { user_id: ${'$'}user_id client_id: ${'$'}client_id class_id: ${'$'}class_id badge_type: ${'$'}badge_type } ) { badge_type badges class_id client_id user_id } }"

  override fun name(): String = "resetBadgeCount"

  /**
   * The names written here must match the variable names in document(), because a missing entry
   * leaves a required String! variable with no value.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("user_id")
    StringAdapter.toJson(writer, customScalarAdapters, user_id)
    writer.name("client_id")
    StringAdapter.toJson(writer, customScalarAdapters, client_id)
    writer.name("class_id")
    StringAdapter.toJson(writer, customScalarAdapters, class_id)
    writer.name("badge_type")
    StringAdapter.toJson(writer, customScalarAdapters, badge_type)
  }

  public override fun adapter(): Adapter<Data> = ResetBadgeCountMutationDataAdapter.obj()

  /**
   * Root field for the normalized cache; the app does not cache badges, so it carries no
   * selections (the shrinker had dropped the generated one).
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  /**
   * resetBadgeCount is nullable, so callers must handle a response that carries no result.
   */
  public data class Data(
    public val resetBadgeCount: ResetBadgeCount?,
  ) : Mutation.Data
}
