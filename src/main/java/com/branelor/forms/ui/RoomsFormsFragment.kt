package com.branelor.forms.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.branelor.forms.R
import app.ui.controls.NavigationViewModel
import app.ui.controls.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.RoomsFormsFragmentBinding
import app.forms.FormItemAdapter
import app.forms.RoomsFormsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RoomsFormsFragment : Hilt_RoomsFormsFragment<RoomsFormsFragmentBinding>() {

    lateinit var adapter: FormItemAdapter

    companion object{
        const val defaultPosition = 0
    }
    override val layoutId: Int
        get() = R.layout.rooms_forms_fragment
    override val viewModel: NavigationViewModel
        get() = formsViewModel


    override fun setupUi() {
        // Spoken on entry so screen-reader users hear the tab change.
        binding.root.announceForAccessibility(getString(R.string.tab_selected))
        adapter = FormItemAdapter(formsViewModel)

        // Cancels any earlier paging job held by the view model before new observers attach, so
        // two jobs do not feed the same adapter.
        formsViewModel.pagingFlow.job?.cancel()
        // Each emission submits from a new coroutine, because submitData suspends until the next
        // submission.
        ViewUtils.observe(formsViewModel.flow, viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                adapter.submitData(it)
            }
        }
        // A second source into the same adapter; whichever of this and the observer above submits
        // last wins.
        viewLifecycleOwner.lifecycleScope.launch {
            formsViewModel.pagingData.collectLatest { data ->
                adapter.submitData(data)
            }
        }
    }

    override fun setupBinding() {
        binding.listener = this
    }

    val formsViewModel: RoomsFormsViewModel by viewModels()
}
