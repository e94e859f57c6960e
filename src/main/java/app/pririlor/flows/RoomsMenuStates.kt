package app.pririlor.flows

import app.classes.state.ClassInfoState
import menuitems.ItemHolder
import menuitems.SectionItem

/**
 * The class the rooms menu shows with its sections ([wrappedData]); null while no class is
 * selected.
 */
data class RoomsState(
    val wrappedData: Pair<ClassInfoState, List<SectionItem>>?,
)

/** A section-list state: the text resource the menu shows under the sections, 0 for none. */
fun Int.isStateVisible() = this != 0

/** Whether one of the class rows is the selected class. */
@JvmName("isClassSelected")
fun List<ItemHolder>.isSelected() = any { it.isSelected }

/** Whether one of the section rows is the section shown behind the menu. */
@JvmName("isSectionSelected")
fun List<SectionItem>.isSelected() = any { it.selected }
