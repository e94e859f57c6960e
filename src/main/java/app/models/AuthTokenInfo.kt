/*
 * Token response record whose no-argument constructor sets every String field to blank and both
 * Int fields to 0.
 */
package app.models

data class AuthTokenInfo(
    val accessToken: String,
    val createdAt: Int,
    val expiresIn: Int,
    val idToken: String,
    val refreshToken: String,
    val scope: String,
    val tokenType: String
) {
    constructor() : this(
        "",
        0,
        0,
        "",
        "",
        "",
        ""
    )
}
