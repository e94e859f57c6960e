/*
 * Data binding for the time zone selection screen that hands the layout's mapped views to the base
 * binding and wires only the save button. When the view model's items list is not empty, a save
 * click stores the first item's name through SaveTimeZoneAction. TimeZoneSaveCoroutine then runs
 * on each emitted result in the view model's scope. The only dirty bit is 0x2, which is set on
 * creation and by invalidateAll, and executeBindings uses it to attach the click listener.
 */
package ui.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.viewModelScope
import app.auth.flow.SaveTimeZoneAction
import app.notifications.settings.TimeZoneSaveCoroutine
import app.notifications.settings.TimezoneModel
import com.branelor.media.settings.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import config.AppConfig
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listeners.ClickHandler
import loadstate.ApiResult

class SectionFeedBinding private constructor(view: View, os: Array<Any?>) : BaseSearchBinding(view, os[1] as MaterialButton, os[6] as RecyclerView, os[5] as TextInputEditText, os[3] as MaterialToolbar), ClickHandler {

    val clickHandler: View.OnClickListener
    var pendingFlags: Long = -1

    companion object {
        /**
         * Maps view ids to their indexes in the seven-slot array that mapBindings fills; slots 0
         * and 1 are not listed here.
         */
        val viewIdIndexes: SparseIntArray = SparseIntArray().apply {
            put(R.id.closeButton, 2)
            put(R.id.selectedInfo, 3)
            put(R.id.searchInput, 4)
            put(R.id.searchBar, 5)
            put(R.id.schoolList, 6)
        }
    }

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 7, null, viewIdIndexes))

    init {
        this.saveButton.tag = null
        (os[0] as ConstraintLayout).tag = null
        setRootTag(view)
        // One shared listener routes save button clicks back to onClick.
        this.clickHandler = View.OnClickListener { onClick(1) }
        synchronized(this) {
            this.pendingFlags = 0x2
        }
        requestRebind()
    }

    override fun onClick(i: Int) {
        val vm = viewModel
        if (vm != null) {
            val items = vm.items
            val collection = items.value as Collection<*>?
            if (AppConfig.orFalse(if (collection != null) !collection.isEmpty() else null)) {
                val list = items.value as List<*>?
                val name = (if (list != null) list.firstOrNull() as TimezoneModel? else null)?.name
                // A missing name is saved as an empty string, while the coroutine still receives
                // the raw, possibly null name.
                val savedTimeZone = name ?: ""
                val repository = vm.timeZoneRepository
                // Save the selected time zone and react to the result within the view model's scope
                val saveFlow = SaveTimeZoneAction(repository, savedTimeZone)
                // launchIn collects the flow in viewModelScope, so the save reaction is cancelled
                // together with the view model.
                saveFlow.onEach { TimeZoneSaveCoroutine(vm, name)(it as ApiResult<*>) }.launchIn(vm.viewModelScope)
            }
        }
    }

    override fun executeBindings() {
        var temp: Long
        synchronized(this) {
            temp = this.pendingFlags
            this.pendingFlags = 0
        }
        // The bit is set only on creation and by invalidateAll, so the listener is attached once
        // per full rebind.
        if (temp and 0x2L != 0L) {
            this.saveButton.setOnClickListener(this.clickHandler)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x2
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return pendingFlags != 0L
        }
    }

    override fun onFieldChange(index: Int, obj: Any?, flag: Int): Boolean {
        // No fields are registered for observation here, so a field change never calls for a
        // rebind.
        return false
    }
}
