/*
 * Lists completed forms with a search box and pull-to-refresh. Search text goes to the view
 * model's data source factory with the status "completed". The view model's formsFlow is collected
 * into the adapter, and a separate observer switches between the list and a no-results message.
 * Both collectors and the query observer are tied to the view lifecycle, so they stop when the
 * view is destroyed.
 */
package com.branelor.forms.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.branelor.forms.R
import app.ui.controls.NavigationViewModel
import app.ui.controls.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.RoomsCompleteFormsFragmentBinding
import app.forms.FormItemAdapter
import app.forms.RoomsFormsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.forms.CompleteFormsLoadStateObserver

@AndroidEntryPoint
class RoomsCompleteFormsFragment : Hilt_RoomsCompleteFormsFragment<RoomsCompleteFormsFragmentBinding>() {

    lateinit var adapter: FormItemAdapter

    private val formsViewModel:RoomsFormsViewModel by viewModels()

    companion object{
        const val defaultPosition = 0
    }
    override fun getLayoutId(): Int = R.layout.rooms_complete_forms_fragment
    override fun getViewModel(): NavigationViewModel = formsViewModel


    override fun setupViews() {
        adapter = FormItemAdapter(formsViewModel)
        binding.rvCompleteForms.adapter = adapter

        binding.init()

        // An empty query is sent as null, so clearing the box sends (null, "completed"); the
        // status is lowercased first, so the factory always gets "completed".
        ViewUtils.observeQuery(binding.searchView, viewLifecycleOwner.lifecycle) { newText ->
            formsViewModel.formsDataSourceFactory.setQuery(newText.ifEmpty { null }, "COMPLETED".lowercase())
        }
        binding.swipeRefresh.setOnRefreshListener {
            adapter.refresh()
            // The spinner is cleared as soon as the refresh is requested rather than when the
            // reload finishes.
            binding.swipeRefresh.isRefreshing = false
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops the handling of an older value once a newer one arrives.
            formsViewModel.formsFlow.collectLatest { data ->
                adapter.submitData(data)
            }

        }
        // The list, or the message when the search finds no form.
        viewLifecycleOwner.lifecycleScope.launch { CompleteFormsLoadStateObserver(this@RoomsCompleteFormsFragment).invoke(this) }
    }


}
