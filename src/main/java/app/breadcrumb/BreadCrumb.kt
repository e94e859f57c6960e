/*
 * Immutable breadcrumb entry pairing an optional display title with an optional numeric tag.
 */
package app.breadcrumb

data class BreadCrumb(
    val title: String?,
    val tag: Long?
)
