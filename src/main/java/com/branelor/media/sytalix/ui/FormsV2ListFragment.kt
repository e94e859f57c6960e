package com.branelor.media.sytalix.ui

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.forms3.FormsAdapter
import app.forms3.FormsAdapterCollector
import app.forms3.FormsListViewModel
import app.forms3.FormsQueryListener
import app.forms3.collectForms
import app.ui.controls.NavigationViewModel
import app.ui.controls.ViewUtils
import com.branelor.media.sytalix.R
import dagger.hilt.android.AndroidEntryPoint
import formsbinding.FormsListBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A school's forms v2 section: the school's forms page by page; the search narrows them by name
 * once the query has three characters (800 ms after the typing stops; cleared, all again). A tapped
 * form opens its details; the message a submitted form hands back ("formResult") shows in a snackbar.
 */
@AndroidEntryPoint
class FormsV2ListFragment : Hilt_FormsV2ListFragment<FormsListBinding>() {

    val viewModel: FormsListViewModel by viewModels()
    lateinit var adapter: FormsAdapter
    lateinit var searchView: SearchView

    /** The query waiting for the typing to stop (FormsQueryListener). */
    var textChangeCountDownJob: Job? = null

    override fun getLayoutId(): Int = R.layout.forms_v2_list_fragment_v2list

    override fun getViewModel(): NavigationViewModel = viewModel

    override fun initAdapter() {
        adapter = FormsAdapter(viewModel)
    }

    override fun setupViews() {
        binding.rvFormsList.adapter = adapter
        searchView = binding.searchView
        searchView.setOnQueryTextListener(FormsQueryListener(this))
        viewModel.currentSchool.observe(viewLifecycleOwner) { binding.toolbarTitle.text = it.name }
        viewLifecycleOwner.lifecycleScope.launch(block = collectForms(this))
        viewLifecycleOwner.lifecycleScope.launch { FormsAdapterCollector(this@FormsV2ListFragment).collectLoadStates() }
        parentFragmentManager.setFragmentResultListener("formResult", viewLifecycleOwner) { requestKey, bundle ->
            // Copied from app/layout/ArrangeLambda.kt, onFragmentResult's else case: results under
            // other request keys are ignored; a missing formMessage becomes
            // an empty string rather than null.
            if (requestKey == "formResult") {
                val message = bundle.getString("formMessage") ?: ""
                val view = binding.root
                ViewUtils.showSnackbar(view, message, false, 14)
            }
        }
    }
}
