package selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import com.branelor.core.ui.models.IdName
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The selection sheet's state: its entries' chosen ones ([selectedItems]), one or several at a
 * time, and whether the last one may be taken off; each tapped entry goes to [getToggleSelection].
 */
@HiltViewModel
class SelectionViewModel @Inject constructor() : ViewModel() {

    /** The chosen entries; a row is checked while its entry is among them. */
    @JvmField val selectedItems = MutableLiveData<List<SelectableItem>>(emptyList())

    /** While true, taps change nothing (and the save button hides). */
    @JvmField val selectionLocked = MutableLiveData(false)

    /** While true, taps change nothing and the save button hides. */
    @JvmField val selectionDisabled = MutableLiveData(false)

    /** While true, the save button hides. */
    @JvmField val loading = MutableStateFlow(false)

    /** Entries picked but not saved yet; the save button empties it. */
    @JvmField val pendingItems = MutableLiveData<MutableList<IdName>>(mutableListOf())

    private val toggleSelection = MutableLiveData<IdName?>()

    private var singleSelection = false
    private var minOneSelection = false
    private var searchActive = false
    private var savingActive = false

    /** Whether one entry at a time is chosen (the rows are radio rows). */
    val isSingleSelection: Boolean
        get() = singleSelection

    fun setSingleSelection(single: Boolean) {
        singleSelection = single
    }

    fun setMinOneSelection(minOne: Boolean) {
        minOneSelection = minOne
    }

    fun setSearchActive(active: Boolean) {
        searchActive = active
    }

    fun setSavingActive(active: Boolean) {
        savingActive = active
    }

    fun setSelectedItems(items: Array<IdName>) {
        selectedItems.value = items.map { SelectionEntry(it) }
    }

    fun setDoneButtonEnabled(enabled: Boolean) {
        selectionDisabled.value = !enabled
    }

    /** The entry tapped last. */
    fun getToggleSelection(): LiveData<IdName?> = toggleSelection

    /** The chosen entries, now and after each change. */
    fun publishSelectedItems(): Flow<List<IdName>> =
        selectedItems.asFlow().map { items -> items.map { (it as SelectionEntry).value } }

    /**
     * A row's tap: nothing while [locked] or [disabled]; else the entry is chosen (alone, in a single
     * selection) or, when chosen already, taken off unless it is the last one and one must stay.
     */
    fun toggleItem(locked: Boolean?, disabled: Boolean?, item: SelectableItem?) {
        if (locked == true || disabled == true || item == null) return
        val selected = selectedItems.value.orEmpty()
        selectedItems.value = when {
            item in selected -> if (minOneSelection && selected.size == 1) selected else selected - item
            singleSelection -> listOf(item)
            else -> selected + item
        }
        toggleSelection.value = (item as SelectionEntry).value
    }
}

/** A sheet's entry as its row shows it; entries are the same when their ids are. */
class SelectionEntry(val value: IdName) : SelectableItem(value.id, value.name) {
    override fun equals(other: Any?): Boolean = other is SelectionEntry && other.id == id
    override fun hashCode(): Int = id.hashCode()
}
