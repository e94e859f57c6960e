package forms

/**
 * One option of a multiple-choice form question as a checkbox shows it: the question it belongs
 * to, the option's id, the text shown beside the box ([title], the option's value) and whether it
 * is ticked. The check box bindings read [title] and [checked] as fields; the list screens compare
 * options by value, so an option equals another with the same four values.
 */
data class CheckItemState(
    @JvmField val questionId: String,
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField var checked: Boolean = false,
)
