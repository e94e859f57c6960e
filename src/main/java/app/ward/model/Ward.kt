package app.ward.model

/** A child (ward) of the signed-in guardian; class content can be shown for one ward at a time. */
data class Ward(
    val id: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String?,
)
