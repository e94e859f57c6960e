package com.branelor.forms.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.branelor.forms.R
import app.ui.controls.NavigationViewModel
import app.ui.controls.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.RoomsPendingFormsFragmentBinding
import app.forms.FormItemAdapter
import app.forms.RoomsFormsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.forms.observePendingStarted

@AndroidEntryPoint
class RoomsPendingFormsFragment : Hilt_RoomsPendingFormsFragment<RoomsPendingFormsFragmentBinding>() {

    lateinit var adapter: FormItemAdapter

    val formsViewModel:RoomsFormsViewModel by viewModels()

    companion object{
        const val defaultPosition = 0
    }
    override fun getLayoutId(): Int = R.layout.rooms_pending_forms_fragment
    override fun getViewModel(): NavigationViewModel = formsViewModel


    override fun setupViews() {
        adapter = FormItemAdapter(formsViewModel)
        binding.rvPendingForms.adapter = adapter

        // Bound to the view's lifecycle, so it ends with the destroyed view
        // across back-stack changes.
        ViewUtils.observeQuery(binding.searchView, viewLifecycleOwner.lifecycle) { query ->
            formsViewModel.formsDataSourceFactory.setQuery(query.ifEmpty { null }, "PENDING".lowercase())
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Reloads from the first page with the current query.
            adapter.refresh()
            // Clears the indicator straight after asking for a refresh; loading progress is not
            // tracked here.
            binding.swipeRefresh.isRefreshing = false
        }

        // While started: the forms to the list, and the list or the message when the search finds
        // no form.
        viewLifecycleOwner.lifecycleScope.launch { observePendingStarted() }

    }

    override fun bindViewModel() {
        binding.listener = this
    }

}
