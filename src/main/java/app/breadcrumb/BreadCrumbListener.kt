package app.breadcrumb

/**
 * Told which crumb of the breadcrumb path was tapped, by its adapter position.
 */
fun interface BreadCrumbListener {
    fun onBreadCrumbClicked(position: Int)
}
