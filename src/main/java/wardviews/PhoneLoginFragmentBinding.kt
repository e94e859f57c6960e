package wardviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.branelor.pririlor.R

/** A ward row of the rooms menu (layout rooms_menu_ward_item): round avatar and name. */
class PhoneLoginFragmentBinding(val root: View) {
    val avatar: ImageView = root.requireViewById(R.id.avatar)
    val initials: TextView = root.requireViewById(R.id.initials)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PhoneLoginFragmentBinding(inflater.inflate(R.layout.rooms_menu_ward_item, parent, attachToParent))
    }
}
