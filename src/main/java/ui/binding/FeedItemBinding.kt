/*
 * Data binding for one checkable time zone row that shows the item's name and checks the row when
 * the view model's items list contains the item. Setters and LiveData changes OR bits into
 * pendingFlags under a lock and request a rebind. executeBindings then takes and clears those bits
 * and updates only the parts they cover. A click makes the item the single selection, or unselects
 * it, and republishes the list.
 */
package ui.binding

import adapters.BindingAdapters
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.notifications.settings.TimezoneModel
import com.branelor.media.settings.R
import listeners.ClickHandler

class FeedItemBinding(view: View) : BaseCheckableItemBinding(view, ViewDataBinding.mapBindings(null, view, 1, null, null)[0] as AppCompatCheckedTextView), ClickHandler {
    val clickHandler2: View.OnClickListener
    /**
     * Dirty bits: 0x1 means the items LiveData changed, 0x2 means the item was set, and 0x8 means
     * a full rebind including the click listener; the value is -1 until init sets it.
     */
    var pendingFlags: Long = -1

    init {
        this.checkedItem.tag = null
        setRootTag(view)
        this.clickHandler2 = View.OnClickListener { onClick(1) }
        synchronized(this) {
            this.pendingFlags = 0x8
        }
        requestRebind()
    }

    override fun setItem(item: TimezoneModel?) {
        mItem = item
        synchronized(this) {
            pendingFlags = pendingFlags or 0x2L
        }
        requestRebind()
    }

    override fun onClick(i: Int) {
        val temp = this.item
        val temp2 = this.viewModel
        if (temp2 != null) {
            val list: MutableList<TimezoneModel>? = temp2.items.value
            if (list != null) {
                val contains = list.contains(temp)
                if (!contains) {
                    // An absent item replaces the whole list, so at most one item stays selected;
                    // clicking the selected item again removes it and leaves the list empty.
                    list.clear()
                    list.add(temp)
                } else if (list.contains(temp)) {
                    list.remove(temp)
                }
                // Assigning the edited list to mutableItems notifies that LiveData's observers of
                // the change.
                temp2.mutableItems.value = list
            }
        }
    }

    override fun executeBindings() {
        var temp: Long
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes that arrive during this
            // update set fresh bits and request another rebind rather than being lost.
            temp = this.pendingFlags
            this.pendingFlags = 0
        }
        val temp2 = this.item
        val temp3 = this.viewModel
        val temp4 = 0xfL and temp
        var z2 = false
        var mutableList: List<*>? = null
        var str: String? = null
        if (temp4 != 0L) {
            // The name is read only when the item bit or the full-rebind bit is set.
            str = if (temp and 0xaL != 0L && temp2 != null) temp2.name else null
            val items: MutableLiveData<*>? = temp3?.items
            // Registers the items LiveData as observed field 0, so its changes come back through
            // onFieldChange.
            updateLiveDataRegistration(0, items)
            if (items != null) {
                mutableList = items.value as List<*>?
            }
            if (mutableList != null) {
                z2 = mutableList.contains(temp2)
            }
        }
        if (temp4 != 0L) {
            this.checkedItem.isChecked = z2
        }
        if (temp and 0x8L != 0L) {
            this.checkedItem.setOnClickListener(this.clickHandler2)
        }
        if (temp and 0xaL != 0L) {
            BindingAdapters.setText(this.checkedItem, str)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x8
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return pendingFlags != 0L
        }
    }

    override fun onFieldChange(index: Int, temp: Any?, flag: Int): Boolean {
        if (index != 0) {
            return false
        }
        return this.onItemsChanged(temp as LiveData<*>?, flag)
    }

    /**
     * Only flag 0 marks the items bit and reports a change; any other flag is ignored.
     */
    private fun onItemsChanged(items: LiveData<*>?, flag: Int): Boolean {
        var z = true
        if (flag == 0) {
            synchronized(this) {
                pendingFlags = pendingFlags or 0x1L
            }
            return z
        }
        z = false
        return z
    }

    companion object {
        /** Inflates a row (R.layout.timezone_item_h31push) into [parent]. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FeedItemBinding(inflater.inflate(R.layout.timezone_item_h31push, parent, attachToParent))
    }
}
