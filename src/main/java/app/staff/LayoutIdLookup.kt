package app.staff

import com.branelor.media.staff.R

/** The staff module's layouts by their root tag's name ("layout/staff_fragment_0"…). */
object LayoutIdLookup {
    @JvmField
    val layoutIds: HashMap<String, Int> = hashMapOf(
        "layout/staff_detail_button_0" to R.layout.staff_detail_button,
        "layout/staff_detail_element_0" to R.layout.staff_detail_element,
        "layout/staff_fragment_0" to R.layout.staff_fragment,
        "layout/staff_list_item_0" to R.layout.staff_list_item,
    )
}
