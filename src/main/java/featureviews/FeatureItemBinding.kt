/*
 * Holds the views of one feature row of the rooms menu, found once by id in the inflated row;
 * inflate builds the row from its layout and wraps it.
 */
package featureviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.branelor.core.ui.customviews.BadgeView
import com.branelor.pririlor.R

/** A section (feature) row of the rooms menu (layout rooms_menu_feature_item): icon, title, unseen badge. */
class FeatureItemBinding(val root: View) {
    /**
     * requireViewById throws when the layout lacks the id, so a renamed view fails at binding
     * time.
     */
    val checkBox: CheckBox = root.requireViewById(R.id.checkBox)
    val title: TextView = root.requireViewById(R.id.title)
    val badge: BadgeView = root.requireViewById(R.id.badge)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FeatureItemBinding(inflater.inflate(R.layout.rooms_menu_feature_item, parent, attachToParent))
    }
}
