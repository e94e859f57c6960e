package com.branelor.media.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import cyvero.FabListScreenBinding
import cyvero.FabListScreenBindingBase
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import organization.OrganizationViewModel
import sytalix.details.FormSectionAdapter
import sytalix.details.FormV2ViewModel
import sytalix.details.MenuStateObserver
import sytalix.details.ObserverFunctionAdapter
import sytalix.details.SchoolListAdapter
import sytalix.details.SectionsMenuClickListener
import shared.collectWithLifecycle

/**
 * The sections menu, the drawer of MainActivity: the current school, a switcher among the user's
 * organizations (with the schools menu) and the school's sections; a tapped section becomes the
 * current one, and MainActivity opens its screen.
 */
@AndroidEntryPoint
class SectionsMenuFragment : Hilt_SectionsMenuFragment() {

    lateinit var binding: FabListScreenBindingBase
    val viewModel: FormV2ViewModel by viewModels()
    val organizationsViewModelLazy = activityViewModels<OrganizationViewModel>()
    lateinit var adapter: FormSectionAdapter
    lateinit var organizationAdapter: SchoolListAdapter

    /** The collector that submits the sections' pages to [adapter] (one at a time; see MenuStateObserver). */
    var sectionsCollector: Job? = null

    /** Whether the switcher offers to unsubscribe from the school shown (one not of the user's organizations). */
    var showUnsubscribe = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FabListScreenBinding(inflater.inflate(R.layout.fragment_sections_menu, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = FormSectionAdapter(viewModel)
        binding.sectionsRecyclerView.adapter = adapter
        organizationAdapter = SchoolListAdapter(viewModel, organizationsViewModelLazy.value)
        binding.recyclerView.adapter = organizationAdapter

        binding.checkedTextView.setOnClickListener(SectionsMenuClickListener(this, 0))
        // Choosing schools and leaving one both go through the schools menu.
        binding.firstTextView.setOnClickListener(SectionsMenuClickListener(this, 3))
        binding.linearLayout.setOnClickListener(SectionsMenuClickListener(this, 3))

        viewModel.selectedSchool.observe(viewLifecycleOwner, ObserverFunctionAdapter(2, MenuStateObserver(this, 0)))
        organizationsViewModelLazy.value.organizationsListLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(2, MenuStateObserver(this, 1)))
        // A tap on the section already current notifies (a new value; the one held is not replayed):
        // its screen opens again.
        viewModel.pendingForm.drop(1).collectWithLifecycle(viewLifecycleOwner) {
            (requireActivity() as MainActivity).openSection(viewModel.getCurrentSectionUseCase.fetchSchools())
        }
    }
}
