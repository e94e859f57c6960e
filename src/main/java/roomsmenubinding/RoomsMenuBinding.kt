/*
 * Holds the rooms menu's views, each looked up once from the root when the binding is built. Every
 * lookup uses requireViewById, so a root missing any of these ids throws at construction rather
 * than leaving a field null. inflate builds the binding from fragment_rooms_menu, and the
 * constructor can also wrap a root that is already inflated.
 */
package roomsmenubinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.pririlor.R

/**
 * The views of the rooms menu (layout fragment_rooms_menu): the header (the term), the ward selector, the class selector
 * with its class list and unread-only check, the class's sections (features), the notification center, settings and
 * log out rows, and the empty state.
 */
class RoomsMenuBinding(val root: View) {
    /**
     * Each declared type sets the type requireViewById returns, so a layout view of another class
     * fails with ClassCastException when the binding is built.
     */
    val tvRoomsMenuHeaderTitle: TextView = root.requireViewById(R.id.tv_rooms_menu_header_title)
    /**
     * The unread-only toggle is a CheckedTextView, so its checked state is read and set on the
     * view itself.
     */
    val checkedTextView: CheckedTextView = root.requireViewById(R.id.ctv_rooms_menu_unread_only)
    val tvRoomsMenuFeaturesState: TextView = root.requireViewById(R.id.tv_rooms_menu_features_state)
    val vEmptyRoomsMenu: View = root.requireViewById(R.id.v_empty_rooms_menu)
    val vLightDefaultBackgroundRoomsMenu: View = root.requireViewById(R.id.v_light_default_background_rooms_menu)
    val tvRoomsMenuStudentTitle: TextView = root.requireViewById(R.id.tv_rooms_menu_student_title)
    val vDivider: View = root.requireViewById(R.id.v_divider)
    val rvRoomsMenuWardsSelector: RecyclerView = root.requireViewById(R.id.rv_rooms_menu_wards_selector)
    val vDivider2: View = root.requireViewById(R.id.v_divider2)
    val clSelectClassWrapper: LinearLayout = root.requireViewById(R.id.cl_select_class_wrapper)
    val currentStudentTextView: TextView = root.requireViewById(R.id.current_student_text_view)
    val selectedStudentCheckBox: CheckBox = root.requireViewById(R.id.selected_student_check_box)
    val vRoomsMenuSelectClassDropdownBadge: View = root.requireViewById(R.id.v_rooms_menu_select_class_dropdown_badge)
    val tvRoomsMenuEmptyClasses: TextView = root.requireViewById(R.id.tv_rooms_menu_empty_classes)
    val vDivider3: View = root.requireViewById(R.id.v_divider3)
    val rvRoomsMenuClassSelector: RecyclerView = root.requireViewById(R.id.rv_rooms_menu_class_selector)
    val tvFeatureTitle: TextView = root.requireViewById(R.id.tv_feature_title)
    val rvRoomsMenuClassFeatureSelector: RecyclerView = root.requireViewById(R.id.rv_rooms_menu_class_feature_selector)
    val tvRoomsMenuNotificationCenter: TextView = root.requireViewById(R.id.tv_rooms_menu_notification_center)
    val tvRoomsMenuNotificationCenterBadge: View = root.requireViewById(R.id.tv_rooms_menu_notification_center_badge)
    val settingsTextView: TextView = root.requireViewById(R.id.settings_text_view)
    val logoutTextView: TextView = root.requireViewById(R.id.logout_text_view)

    companion object {
        // With attachToParent true and a parent given, LayoutInflater returns the parent, which
        // would then become root; pass false to get the menu's own view as root.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            RoomsMenuBinding(inflater.inflate(R.layout.fragment_rooms_menu, parent, attachToParent))
    }
}
