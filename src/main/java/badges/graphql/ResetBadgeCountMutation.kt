package badges.graphql

import badges.graphql.adapter.ResetBadgeCountMutationDataAdapter
import h4.c_2
import h4.i_2
import h4.p_2
import h4.r_2
import h4.s_2
import l4.e_2

public data class ResetBadgeCountMutation(
  public val user_id: String,
  public val client_id: String,
  public val class_id: String,
  public val badge_type: String,
) : p_2<ResetBadgeCountMutation.Data> {
  /**
   * Identifier tied to the exact mutation text; edit both together.
   */
  override fun id(): String = "2b4ebaa3c67543a99ec11d18d1bc98f4866b4f4bb621198218f3b6d47830d507"

  override fun b(): String =
      "mutation resetBadgeCount(${'$'}user_id: String!, ${'$'}client_id: String!, ${'$'}class_id: String!, ${'$'}badge_type: String!) { resetBadgeCount(input: { user_id: ${'$'}user_id client_id: ${'$'}client_id class_id: ${'$'}class_id badge_type: ${'$'}badge_type } ) { badge_type badges class_id client_id user_id } }"

  override fun name(): String = "resetBadgeCount"

  /**
   * Each name is written before its value; the four names must match the query variables.
   */
  override fun c(writer: e_2, customScalarAdapters: i_2) {
    writer.E0("user_id")
    c_2.a.p(writer, customScalarAdapters, user_id)
    writer.E0("client_id")
    c_2.a.p(writer, customScalarAdapters, client_id)
    writer.E0("class_id")
    c_2.a.p(writer, customScalarAdapters, class_id)
    writer.E0("badge_type")
    c_2.a.p(writer, customScalarAdapters, badge_type)
  }

  public override fun a(): r_2<Data> = c_2.b(ResetBadgeCountMutationDataAdapter)

  /**
   * Result is nullable, so a reset with no returned record yields null.
   */
  public data class Data(
    public val resetBadgeCount: ResetBadgeCount?,
  ) : s_2
}
