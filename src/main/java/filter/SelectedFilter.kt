package filter

/**
 * What the combined feed is asked to show: the [tag] chosen (a school of the filter sheet, or the
 * item of a tapped row), [isJustifiedTag] as its caller sets it.
 */
data class SelectedFilter(val tag: Any?, val isJustifiedTag: Boolean)
