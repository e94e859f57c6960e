package selection

/** An entry of a selection list. */
typealias SelectableItem = items.SelectableItem
