package badges.graphql

import badges.graphql.adapter.GetUserBadgesQueryDataAdapter
import h4.c_2
import h4.i_2
import h4.r_2
import h4.s_2
import h4.v_2
import l4.e_2

public data class GetUserBadgesQuery(
  public val user_id: String,
  public val client_id: String,
) : v_2<GetUserBadgesQuery.Data> {
  /**
   * Hash sent in place of the query text; must change whenever the query string below changes.
   */
  override fun id(): String = "1532d95873b9465cb4266148bede2e70d970d080350a49000e4d772143d8cbba"

  override fun b(): String =
      "query getUserBadgesQuery(${'$'}user_id: String!, ${'$'}client_id: String!) { getUserBadges(user_id: ${'$'}user_id, client_id: ${'$'}client_id) { badges class_id client_id total_badges user_id } }"

  override fun name(): String = "getUserBadgesQuery"

  /**
   * Variables are written in declaration order, each name before its string value.
   */
  override fun c(writer: e_2, customScalarAdapters: i_2) {
    writer.E0("user_id")
    c_2.a.p(writer, customScalarAdapters, user_id)
    writer.E0("client_id")
    c_2.a.p(writer, customScalarAdapters, client_id)
  }

  public override fun a(): r_2<Data> = c_2.b(GetUserBadgesQueryDataAdapter)

  public data class Data(
    public val getUserBadges: GetUserBadges,
  ) : s_2
}
