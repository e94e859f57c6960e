package menuitems

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.classes.model.HomeDestination

/** A class row of the rooms menu's class selector: its name, its unseen count (null for none) and the class id it stands for; [isSelected] marks the selected class. */
data class ItemHolder(
    val id: String,
    val label: String,
    val badgeLabel: String?,
    val content: Any?,
    val isSelected: Boolean = false,
)

/** A ward row of the rooms menu: the ward's name, initials and picture; [isSelected] marks the current ward. */
data class ItemWrapper(
    val id: String,
    val name: String,
    val initials: String,
    val imagePath: String?,
    var isSelected: Boolean,
)

/** A section row (feature) of the rooms menu: its title, icon, unseen count and the destination it opens. */
data class SectionItem(
    val id: String,
    @StringRes val title: Int,
    @DrawableRes val bgRes: Int,
    val selected: Boolean,
    val badgeCount: Int?,
    val destination: HomeDestination,
)
