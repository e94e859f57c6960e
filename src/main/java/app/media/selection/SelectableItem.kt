package app.media.selection

/** A page of the staff directory to filter by, as the selection sheet lists it (its id and name). */
typealias SelectableItem = com.branelor.core.ui.models.IdName
