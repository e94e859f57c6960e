/*
 * Lists time zones with a search box. stateFlow drives the loading flag and decides what the
 * adapter shows: the full originalTimezones after a load, an empty list, or filteredTimezones
 * after an update. The text listener keeps viewModel.searchInput in step with the box. While
 * errorGetTimezones is set it reloads the zones; otherwise it filters the loaded ones locally. A
 * SUCCESS clears errorGetTimezones, so after one good load, searching no longer reloads.
 */
package com.branelor.media.settings.ui

import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.controls.NavigationViewModel
import com.branelor.media.settings.R
import dagger.hilt.android.AndroidEntryPoint
import ui.binding.BaseSearchBinding
import kotlinx.coroutines.launch
import app.notifications.settings.TimeZoneViewModel
import app.notifications.settings.TimezoneAdapter
import app.notifications.settings.TimezoneListFragmentArgs
import app.notifications.settings.collectTimezoneState

@AndroidEntryPoint
class TimezoneListFragment :
    Hilt_TimezoneListFragment<BaseSearchBinding>() {

    override fun getLayoutId() = R.layout.base_search

    internal val viewModel by viewModels<TimeZoneViewModel>()

    internal lateinit var adapter: TimezoneAdapter

    internal val argsLazy = navArgs<TimezoneListFragmentArgs>()

    /**
     * Reads through argsLazy, which stays reachable as an internal field.
     */
    private val args by argsLazy

    override fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        adapter = TimezoneAdapter(viewModel)

        binding.itemList.adapter = adapter

        // The time zones as they come, the one the list was opened with (the user's) checked.
        viewLifecycleOwner.lifecycleScope.launch { collectTimezoneState(this@TimezoneListFragment) }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect {
                    when (it) {
                        TimeZoneViewModel.State.LOADING -> binding.isLoading = true
                        TimeZoneViewModel.State.SUCCESS -> {
                            binding.isLoading = false

                            adapter.setData(
                                viewModel.originalTimezones
                            )

                            viewModel.errorGetTimezones = false
                        }
                        TimeZoneViewModel.State.EMPTY -> {
                            binding.isLoading = false

                            // After a failed load (isErrorGetTimezone), the adapter keeps what it
                            // shows instead of being emptied.
                            if (!viewModel.isErrorGetTimezone) {
                                adapter.setData(
                                    emptyList()
                                )
                            }
                        }
                        // An error only stops the loading indicator; the list is left as it was.
                        TimeZoneViewModel.State.HAS_ERROR -> {
                            binding.isLoading = false


                        }
                        // Unlike SUCCESS, this path shows the filtered list and leaves the error
                        // flag untouched.
                        TimeZoneViewModel.State.SUCCESS_FOR_UPDATE -> {
                            viewModel.filterTimeZones()

                            adapter.setData(viewModel.filteredTimezones)
                        }
                        else -> {
                        }
                    }
                }
            }
        }


        // Example: with searchInput "eu" and errorGetTimezones set, typing "Eu" matches when case
        // is ignored, so the list is filtered locally. Typing "eur" or clearing the box calls
        // getTimezones instead. With no error, clearing the box shows originalTimezones again.
        binding.searchInput.addTextChangedListener {
            val hasPieceName = it != null && it.isNotEmpty()

            val hasPieceNameAndIsNotTheSame =
                hasPieceName && !it.toString().equals(viewModel.searchInput, true)
            // Stored before the branches, so the next change is compared with this text.
            viewModel.searchInput = it?.toString()

            if ((!hasPieceName || hasPieceNameAndIsNotTheSame) && viewModel.errorGetTimezones) {
                viewModel.getTimezones()
            } else if (hasPieceName) {
                viewModel.filterTimeZones()

                adapter.setData(viewModel.filteredTimezones)
            } else if (!hasPieceName && !viewModel.errorGetTimezones) {
                adapter.setData(viewModel.originalTimezones)
            }
        }


    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun getViewModel(): NavigationViewModel = viewModel
}
