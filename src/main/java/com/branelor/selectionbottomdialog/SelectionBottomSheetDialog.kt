/*
 * Lets the user check one or several IdName items in a bottom sheet that opens fully expanded. Its
 * setup travels in the arguments bundle under the companion's keys and is loaded into
 * SelectionViewModel and SelectionAdapter in onCreate, while result callbacks are plain fields set
 * on the instance. Each item toggled in the view model goes to selectionListener. Each selected
 * list the view model publishes goes to selectedItemsObserver, and from the second list on also to
 * onSelectionChanged and onItemsSelected. The companion show opens a multi-choice sheet; Launcher
 * opens a single choice that closes on the first tap.
 */
package com.branelor.selectionbottomdialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.branelor.core.ui.models.IdName
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import app.databinding2.ChatInputBinding
import app.databinding2.ItemFooterBinding
import com.branelor.app.R
import kotlinx.coroutines.launch
import selection.SelectionAdapter
import selection.SelectionViewModel

class SelectionBottomSheetDialog<T : IdName> : BottomSheetDialogFragment() {

    private var selectionCallback: (() -> Unit)? = null

    /**
     * Nullable; showAction changes nothing on the footer until one is set.
     */
    var itemFooter: ItemFooterBinding? = null
    private lateinit var adapter: SelectionAdapter

    private val viewModel: SelectionViewModel by viewModels()
    lateinit var binding: ChatInputBinding

    private var itemsObserver: ((List<T>) -> Unit)? = null
    private var selectedItemsObserver: ((List<T>) -> Unit)? = null

    private lateinit var initSelectedItems: Array<IdName>

    /**
     * Receives the toggled item's toString() and the item itself; the default ignores both.
     */
    var selectionListener: ((String, T) -> Unit) = { _, _ -> }

    /** The user's change of the chosen entries: those chosen before it and after. */
    var onSelectionChanged: ((List<IdName>, List<IdName>) -> Unit)? = null

    /** The chosen entries after each change the user makes. */
    var onItemsSelected: ((List<IdName>) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.setSingleSelection(requireArguments().getBoolean(SINGLE_SELECTION))
        // Both ITEMS and SELECTED_ITEMS must be present as arrays; a missing key fails the cast.
        initSelectedItems = requireArguments().getSerializable(SELECTED_ITEMS) as Array<IdName>
        viewModel.setSelectedItems(initSelectedItems)
        viewModel.setMinOneSelection(requireArguments().getBoolean(MIN_ONE_SELECTED))
        viewModel.setSearchActive(requireArguments().getBoolean(IS_SEARCH_ACTIVE))
        viewModel.setSavingActive(requireArguments().getBoolean(IS_SAVING_ACTIVE))
        adapter = SelectionAdapter(viewModel)

        val items = requireArguments().getSerializable(ITEMS) as Array<IdName>

        // The adapter gets a mutable copy of the items.
        adapter.submitItems(items.toMutableList())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.selection_dialog, container, false)
        binding.apply {
            // The view lifecycle owner lets the layout's bindings follow LiveData in the view
            // model.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@SelectionBottomSheetDialog.viewModel)
            setText(requireArguments().getString(TITLE))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.itemList.adapter = adapter

        viewModel.getToggleSelection().observe(viewLifecycleOwner) { item ->
            item?.let {
                selectionListener(item.toString(), item as T)
            }
        }

        lifecycleScope.launch {
            // The first list is the one the sheet opened with; the later ones are the user's changes.
            var previous: List<IdName>? = null
            viewModel.publishSelectedItems()
                .collect { items ->
                    selectedItemsObserver?.invoke(items as List<T>)
                    // Example: the sheet opens with [A] and the user adds B. selectedItemsObserver
                    // gets [A], then [A, B], and only the second list reaches
                    // onSelectionChanged([A], [A, B]) and onItemsSelected([A, B]).
                    previous?.let { old ->
                        onSelectionChanged?.invoke(old, items)
                        onItemsSelected?.invoke(items)
                    }
                    previous = items
                }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        dialog.setOnShowListener {
            // Set on show so the sheet opens fully expanded instead of at its peek height.
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    fun showAction(text: String, iconId: Int?) {
        // The done button is turned off while the footer's action button is enabled with the new
        // text.
        viewModel.setDoneButtonEnabled(false)

        itemFooter?.let { footer ->
            footer.actionButton.apply {
                isClickable = true
                isEnabled = true
                // Clearing the icon first means a null iconId leaves the button without one.
                icon = null
                this.text = text
            }

            iconId?.let { footer.actionButton.setIconResource(it) }
        }
    }

    /** Tells the user that the change failed ([message]); the sheet stays open. */
    fun showError(message: String, iconId: Int?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        /** Opens the sheet as a filter's choice (see [Launcher]). */
        val launcher = Launcher()

        /**
         * Bundle keys: TITLE is read in onCreateView and the others in onCreate, and both openers
         * write every key.
         */
        const val TITLE = "title"

        const val ITEMS = "items"

        const val SELECTED_ITEMS = "selected_items"

        const val SINGLE_SELECTION = "single_selection"

        const val MIN_ONE_SELECTED = "min_one_selected"

        const val IS_SEARCH_ACTIVE = "is_search_active"

        const val IS_SAVING_ACTIVE = "is_saving_active"

        /**
         * Opens the sheet for several of [itemsList] at a time, those of [selectedItemList] checked;
         * the chosen ones go to [onItemsSelected] at once and after each change.
         */
        fun show(
            manager: FragmentManager,
            tag: String,
            itemsList: Array<out IdName>,
            selectedItemList: Array<out IdName>,
            onItemsSelected: (List<IdName>) -> Unit = {},
        ): SelectionBottomSheetDialog<IdName> {
            val sheet = SelectionBottomSheetDialog<IdName>()
            // Multi-choice, with no minimum, no search and no saving.
            sheet.arguments = bundleOf(
                TITLE to tag,
                ITEMS to itemsList,
                SELECTED_ITEMS to selectedItemList,
                SINGLE_SELECTION to false,
                MIN_ONE_SELECTED to false,
                IS_SEARCH_ACTIVE to false,
                IS_SAVING_ACTIVE to false,
            )
            // The callback goes to selectedItemsObserver, which also gets the first published
            // list, not to the onItemsSelected field; tag serves as both the title and the
            // fragment tag.
            sheet.selectedItemsObserver = onItemsSelected
            sheet.show(manager, tag)
            return sheet
        }
    }

    /**
     * The sheet as a filter's choice: one of [show]'s items at a time, the one of `selectedId`
     * checked (-1: none). A tapped item goes to `onSelected`, the checked one tapped again (taken
     * off) to `onNone`; either closes the sheet.
     */
    class Launcher {
        fun show(
            manager: FragmentManager,
            title: String,
            items: Array<out IdName>,
            selectedId: Long,
            onSelected: (IdName) -> Unit,
            onNone: () -> Unit,
        ): SelectionBottomSheetDialog<IdName> {
            val sheet = SelectionBottomSheetDialog<IdName>()
            sheet.arguments = bundleOf(
                TITLE to title,
                ITEMS to items,
                SELECTED_ITEMS to items.filter { it.id == selectedId }.toTypedArray(),
                SINGLE_SELECTION to true,
                MIN_ONE_SELECTED to false,
                IS_SEARCH_ACTIVE to false,
                IS_SAVING_ACTIVE to false,
            )
            // The listener compares against the id passed in, not the sheet's current selection,
            // so tapping the item that was checked at opening always means onNone.
            sheet.selectionListener = { _, item ->
                if (item.id == selectedId) onNone() else onSelected(item)
                sheet.dismiss()
            }
            // The title also serves as the fragment tag.
            sheet.show(manager, title)
            return sheet
        }
    }
}
