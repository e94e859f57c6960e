package app.dining.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.dining.model.CounterItem
import app.dining.ui.DiningViewModel
import com.branelor.media.R
import java.time.format.DateTimeFormatter

/**
 * Binding of one day of the dining list (layout dining_item): [item]'s weekday and date; the row
 * shows selected while it is the view model's selected menu, and a tap selects it.
 */
class DiningItemBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    private val day: TextView = root.findViewById<TextView>(R.id.tv_dining_item_day)!!
    private val date: TextView = root.findViewById<TextView>(R.id.tv_dining_item_date)!!
    var viewModel: DiningViewModel? = null

    var item: CounterItem? = null
        set(value) {
            field = value
            day.text = value?.date?.format(DateTimeFormatter.ofPattern("EEE"))
            date.text = value?.date?.format(DateTimeFormatter.ofPattern("MMM d"))
            root.isSelected = value != null && value == viewModel?.selectedMenu?.value
        }

    /** The row's menu (ClickDispatcher's name for [item]). */
    val menu: CounterItem?
        get() = item

    init {
        // The row's tap makes its menu the selected one (ClickDispatcher's dining case 8, an
        // R8-merged group out of the build).
        root.setOnClickListener {
            viewModel?.mutableSelectedMenu?.value = menu
        }
    }

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DiningItemBinding =
            DiningItemBinding(inflater.inflate(R.layout.dining_item, parent, attachToParent))
    }
}
