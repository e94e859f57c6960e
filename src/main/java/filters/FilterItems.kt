package filters

import options.FilterOption

/** The filter choice of a section item: its [name] shown, its [id] chosen. */
fun filterItemOf(name: String, id: Long): FilterOption = FilterOption(id, name)
