package items

/**
 * An entry of a selection list (a school, a page of the staff directory...): its id and the
 * title shown in the row.
 */
open class SelectableItem(
    @JvmField val id: Long,
    @JvmField val title: String
)
