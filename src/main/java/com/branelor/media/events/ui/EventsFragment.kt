package com.branelor.media.events.ui

import android.os.Bundle
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.calendar.events.CalendarEventsViewModel
import app.calendar.events.EventsAdapter
import app.calendar.events.adapterLoadStateCollector
import app.calendar.events.eventsCallback
import app.calendar.events.eventsFlowCollector
import app.databinding.CalendarFragmentBinding
import app.ui.controls.NavigationViewModel
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.core.ui.models.IdName
import com.branelor.media.events.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * An events section (destination eventsFragment): its events page by page, a row opens on a tap;
 * the toolbar's filter item (the section's filters) and its switch between the list and the
 * calendar, whose picked day reloads the list with that day's events; a row's buttons give
 * directions, share the event or add it to the device's calendar (EventsCallback).
 */
@AndroidEntryPoint
class EventsFragment : Hilt_EventsFragment<CalendarFragmentBinding>() {

    val viewModel: CalendarEventsViewModel by viewModels()
    lateinit var adapter: EventsAdapter

    private val filtersAttachListener = FragmentOnAttachListener { _, sheet ->
        (sheet as? FiltersBottomSheetDialog)?.callbackHolder = { filter ->
            viewModel.load(viewModel.filters.value?.firstOrNull { it.id == filter?.id })
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_calendar

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.invalidateAll()
    }

    override fun getViewModel(): NavigationViewModel = viewModel

    override fun onSetup() {
        // The filters sheet (a destination of the graph) hands the chosen filter back ("Show all":
        // id -1, none).
        parentFragmentManager.removeFragmentOnAttachListener(filtersAttachListener)
        parentFragmentManager.addFragmentOnAttachListener(filtersAttachListener)
    }

    override fun onDestroy() {
        parentFragmentManager.removeFragmentOnAttachListener(filtersAttachListener)
        super.onDestroy()
    }

    override fun initAdapter() {
        adapter = EventsAdapter(viewModel, binding.rvEventsList)
        binding.rvEventsList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { eventsFlowCollector() }
        viewLifecycleOwner.lifecycleScope.launch { adapterLoadStateCollector() }
    }

    override fun setupViews() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            adapter.refresh()
            binding.swipeRefreshLayout.isRefreshing = false
        }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.item_bus_route_filter -> {
                    // The filters sheet with the section's filters and the chosen one's id (-1:
                    // none), as app.callbacks2.CallbackDispatcher's events case (kind 4) opens it;
                    // that R8-merged class stays out of the build.
                    val items = viewModel.filters.value.orEmpty().map { item -> IdName(item.id, item.name) }
                    val bundle = Bundle()
                    bundle.putSerializable("filters", items.toTypedArray())
                    bundle.putLong("selected_filter_id", viewModel.selectedFilter.value?.id ?: -1L)
                    findNavController().navigate(R.id.filtersBottomSheetDialog, bundle)
                }
                // Flips the list mode and marks the change as user-initiated (the same case's
                // second item).
                R.id.item_calendar -> viewModel.listModeInput.value =
                    viewModel.listMode.value?.let { mode -> Pair(!mode.first, true) }
            }
            true
        }
        binding.appBar.addOnOffsetChangedListener(athletics.ui.AppBarOffsetListener(this, 1))
        viewModel.currentSection.observe(viewLifecycleOwner, eventsCallback(1))
        viewModel.selectedFilter.observe(viewLifecycleOwner, eventsCallback(2))
        viewModel.listMode.observe(viewLifecycleOwner, eventsCallback(6))
        viewModel.eventActions.observe(viewLifecycleOwner) { (kind, item) -> eventsCallback(kind)(item) }
    }
}
