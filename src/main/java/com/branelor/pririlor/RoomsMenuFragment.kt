/*
 * Shows a dashboard menu of wards, classes and class features, with a header for the current
 * student and a class selector that opens and closes. onCreate starts a combined section flow and
 * builds the feature adapter. onCreateView inflates the binding, which onViewCreated then fills
 * with adapters, click listeners and collectors. State is shared through the DashboardViewModel:
 * setLoading and setWardsVisible write its flows, and the collectors in onViewCreated show those
 * values in the views.
 */
package com.branelor.pririlor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.pririlor.flows.RoomsMenuLoader
import app.pririlor.flows.RoomsMenuVisibilityCoroutine
import base.collectWithLifecycle
import com.branelor.core.ui.InstructionDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.pririlor.flows.ClassAdapter
import app.pririlor.flows.DashboardViewModel
import app.pririlor.flows.FeatureAdapter
import roomsmenu.FeatureClickListener
import roomsmenu.RoomsMenuAdapterFactory
import app.pririlor.flows.RoomsMenuClickListener
import app.pririlor.flows.WardAdapter
import roomsmenubinding.RoomsMenuBinding

class RoomsMenuFragment : Hilt_RoomsMenuFragment() {

    /**
     * Set only in onCreateView, so onViewCreated and updateSelector must not run before it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RoomsMenuBinding
    val viewModel: DashboardViewModel by viewModels()
    /**
     * Built on the first read of value, in onViewCreated; the result is cast to WardAdapter there,
     * so any other type throws ClassCastException.
     */
    val wardAdapter = lazy(RoomsMenuAdapterFactory(this, 2))
    val classAdapter = lazy(RoomsMenuAdapterFactory(this, 0))
    /**
     * Made once per fragment in onCreate, so the same adapter is handed to each new view that
     * onViewCreated builds.
     */
    var featureAdapter: FeatureAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // combine emits only after all four flows have emitted once; until then the state flow
        // holds its null initial value.
        with(roomsMenuViewModel) {
            with(classesStateManager) {
                // Kept running in the view model's scope; the resulting state flow itself is not used here.
                combine(
                    enableBackFlow,
                    roomsFlow,
                    badges,
                    selectedSection,
                ) { enableBack, rooms, accounts, selectedAccount ->
                    buildSectionItems(
                        enableBack,
                        rooms,
                        accounts,
                        selectedAccount,
                    )
                }
                    .stateIn(viewModelScope, SharingStarted.Eagerly, null)
            }
        }

        featureAdapter = FeatureAdapter(FeatureClickListener(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RoomsMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Reads the current value once so the header has text at once; the currentStudent
            // collector below keeps it up to date.
            currentStudentTextView.text = roomsMenuViewModel.currentStudent.value.data.name
            rvRoomsMenuWardsSelector.adapter = wardAdapter.value as WardAdapter
            rvRoomsMenuClassSelector.adapter = classAdapter.value as ClassAdapter
            rvRoomsMenuClassFeatureSelector.adapter = featureAdapter
            tvRoomsMenuNotificationCenter.setOnClickListener(
                RoomsMenuClickListener(this@RoomsMenuFragment, 0)
            )
        }
        // Each open or close goes through updateSelector, which sets the header text, the check
        // box, the divider and the two toggled views together.
        roomsMenuViewModel.isSelectorOpen.collectWithLifecycle(viewLifecycleOwner) { isOpen ->
            updateSelector(isOpen)
        }
        // A class selected (here or for another ward) shows in the selector too.
        roomsMenuViewModel.currentStudent.collectWithLifecycle(viewLifecycleOwner) { updateSelector(roomsMenuViewModel.isSelectorOpen.value) }
        // This collector has no lifecycle gate, so lists are submitted until the view's scope is
        // cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            roomsMenuViewModel.wards.collect {
                (wardAdapter.value as WardAdapter).submitList(it)
            }
        }

        // One listener for both views, so tapping the name and tapping the check box act the same.
        val listener = RoomsMenuClickListener(this@RoomsMenuFragment, 1)
        binding.currentStudentTextView.setOnClickListener(listener)
        binding.selectedStudentCheckBox.setOnClickListener(listener)

        binding.logoutTextView.setOnClickListener(RoomsMenuClickListener(this@RoomsMenuFragment, 2))
        binding.settingsTextView.setOnClickListener(RoomsMenuClickListener(this@RoomsMenuFragment, 3))
        // The unread-only check turns itself over; it shows the view model's choice (CheckStateCollector).
        binding.checkedTextView.setOnClickListener { roomsMenuViewModel.unreadOnlyStateFlow.value = !binding.checkedTextView.isChecked }
        // The menu's collectors, each on the view's scope (the first commit's RoomsMenuLoader).
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch(block = RoomsMenuLoader(this, null) as suspend CoroutineScope.() -> Unit)
        // A new RoomsMenuVisibilityCoroutine is made for each userState value.
        viewLifecycleOwner.lifecycleScope.launch {
            roomsMenuViewModel.userState.collect { RoomsMenuVisibilityCoroutine(this@RoomsMenuFragment).invokeSuspend(it) }
        }
    }

    /** Ends (or starts) the menu's loading, which the class selector's dropdown badge shows. */
    fun setLoading(isLoading: Boolean) {
        roomsMenuViewModel.loading.value = isLoading
    }

    /** Tells that a section of the class picked is on the web (its title and message). */
    fun navigateToWebSection(titleRes: Int, messageRes: Int) {
        InstructionDialog.show(parentFragmentManager, getString(titleRes), getString(messageRes)) {}
    }

    /** Opens or closes the class selector. */
    fun setWardsVisible(visible: Boolean) {
        // The isSelectorOpen collector in onViewCreated picks up this write and calls
        // updateSelector.
        roomsMenuViewModel.isSelectorOpen.value = visible
    }
    /**
     * When open, the header shows a fixed string resource; when closed, it shows the student's
     * name, or that same string if the name is empty. The class list and the dropdown badge always
     * have opposite visibility: open shows the list and hides the badge, and closed does the
     * reverse.
     */
    fun updateSelector(isOpen: Boolean) {
        binding.currentStudentTextView.text =
            if (isOpen) getString(2132018072)
            else roomsMenuViewModel.currentStudent.value.data.name.ifEmpty { getString(2132018072) }

        binding.selectedStudentCheckBox.isChecked = isOpen
        binding.vDivider3.visibility = if (isOpen) View.VISIBLE else View.GONE
        binding.rvRoomsMenuClassSelector.visibility = if (isOpen) View.VISIBLE else View.GONE
        binding.vRoomsMenuSelectClassDropdownBadge.visibility = if (!isOpen) View.VISIBLE else View.GONE
    }

    /**
     * Returns the same instance that by viewModels() gives, which is scoped to this fragment.
     */
    val roomsMenuViewModel: DashboardViewModel get() = viewModel


}
