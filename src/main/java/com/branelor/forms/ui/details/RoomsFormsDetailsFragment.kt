/*
 * Shows one form passed in the navigation arguments: its name as the toolbar title and
 * announcement, its trimmed description in an expandable card, and its questions in a list fed by
 * the view model. setupViews wires every listener and collector against the view lifecycle, then
 * hands the form to the view model with setForm. Approval goes through a confirm dialog to
 * approveForm. E-signature disclosure requests go out through a navigator and come back as an
 * "Approved" fragment result, which updates one question row.
 */
package com.branelor.forms.ui.details

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.forms.R
import app.ui.controls.NavigationViewModel
import app.ui.controls.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.RoomsFormsDetailsFragmentBinding
import app.forms.coroutines.FormDetailsFragmentArgs
import app.forms.coroutines.FormDetailsViewModel
import app.forms.coroutines.FormsDetailsClickListener
import app.forms.coroutines.FormsDetailsObserver
import app.forms.coroutines.collectFormsDetails
import app.forms.coroutines.QuestionAdapter
import app.forms.coroutines.SignatureDisclosureNavigator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RoomsFormsDetailsFragment : Hilt_RoomsFormsDetailsFragment<RoomsFormsDetailsFragmentBinding>() {

    lateinit var roomsFormsDetailAdapter: QuestionAdapter

    companion object{
        const val defaultPosition = 0
    }
    override fun getLayoutId(): Int = R.layout.rooms_forms_details_fragment
    override fun getViewModel(): NavigationViewModel = detailsViewModel

    /**
     * Hides the keyboard first so it does not cover the dialog; approveForm is given as the
     * dialog's action rather than run on the tap itself.
     */
    fun showDialog() {
        ViewUtils.hideKeyboard(binding.root)
        ViewUtils.showDialog(requireContext(), R.string.approve, R.string.approve_desc) {
            detailsViewModel.approveForm()
        }
    }
    override fun bindViewModel() {
        binding.listener = this
    }

    override fun setupViews() {
        roomsFormsDetailAdapter = QuestionAdapter(detailsViewModel, parentFragmentManager)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.root.announceForAccessibility(formArgs.form.attributes.name)
        binding.toolbar.title = formArgs.form.attributes.name
        // A description of only whitespace counts as empty, so "  " hides the card.
        binding.card.visibility =
            if (formArgs.form.attributes.description.trim().isNotEmpty()) View.VISIBLE else View.GONE
        // lineCount is read inside the callback, so the observer gets the count from when
        // setExpandableText calls back, not from before the text is set.
        binding.expandableText.setExpandableText(formArgs.form.attributes.description.trim(), true, true, false) {
            FormsDetailsObserver(this, FormsDetailsObserver.ANSWERED).invoke(binding.expandableText.lineCount)
        }
        binding.tvSeeMore.setOnClickListener(FormsDetailsClickListener(this, FormsDetailsClickListener.VIEW_MORE))
        binding.privacyPolicy.setOnClickListener(FormsDetailsClickListener(this, FormsDetailsClickListener.SAVE_TOOL_INSTRUCTIONS_DIALOG_PP))

        binding.detailsButton.setOnClickListener {
        }

        binding.shareButton.setOnClickListener {
        }

        val layoutManager = LinearLayoutManager(requireContext())

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = roomsFormsDetailAdapter
            setHasFixedSize(false)
            // Stops the parent from intercepting the gesture so the nested list keeps it;
            // returning false leaves the touch to the list's own handling.
            setOnTouchListener { view, _ ->
                view.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
        }

        binding.approveButton.setOnClickListener {
            showDialog()
        }

        // An e-signature question's disclosure asked for: opens it.
        viewLifecycleOwner.lifecycleScope.launch {
            // collect rather than collectLatest, so each request is navigated in turn and none is
            // cancelled by a newer one.
            detailsViewModel.requests.collect { SignatureDisclosureNavigator(this@RoomsFormsDetailsFragment).navigate(it) }
        }

        // The disclosure's result (under the "Approved" key): an agreed disclosure (an approval
        // time) shows its question's signature field.
        setFragmentResultListener("Approved") { _, bundle ->
            if (bundle.getString("approvedAt").orEmpty().isNotEmpty()) {
                // Only a result with a non-empty approvedAt gets here; questionPosition arrives as
                // a string, so "3" refreshes row 3, while a missing or non-numeric value refreshes
                // no row.
                detailsViewModel.onSignatureApproved(bundle.getString("questionId").orEmpty())
                bundle.getString("questionPosition")?.toIntOrNull()?.let { roomsFormsDetailAdapter.notifyItemChanged(it) }
            }
        }

        detailsViewModel.setForm(formArgs.form)

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops the handling of an older list once a newer one arrives;
            // submitList hands each list to the adapter.
            detailsViewModel.pagingData.collectLatest { data ->
                roomsFormsDetailAdapter.submitList(data)
            }
        }

        // The progress indicator while the form loads or is sent; the outcome of a sending.
        viewLifecycleOwner.lifecycleScope.launch { collectFormsDetails() }
        val submitObserver = FormsDetailsObserver(this, FormsDetailsObserver.JOOBLE)
        // One observer instance serves every submitState value.
        ViewUtils.observe(detailsViewModel.submitState, viewLifecycleOwner) { submitObserver(it) }

        // This observer passes STARTED explicitly, unlike the others here.
        ViewUtils.observe(detailsViewModel.approveButtonStatus, viewLifecycleOwner, Lifecycle.State.STARTED) {
            binding.detailsButton.isEnabled = it
        }

        ViewUtils.observe(detailsViewModel.showDialog, viewLifecycleOwner) {
            binding.expandableText.showDescriptionDialog()
        }

        detailsViewModel.detailButton.observe(viewLifecycleOwner) {
            binding.approveButton.isEnabled = it
        }

        // Registered with the view's lifecycle as owner, so it is removed when the view is destroyed;
        // back goes up the nav graph instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back navigates up the graph, the same as the toolbar's arrow.
                    findNavController().navigateUp()
                }
            }
        )
    }

    /**
     * Scoped to this fragment by viewModels() and created lazily on first use.
     */
    val detailsViewModel: FormDetailsViewModel by viewModels()

    /**
     * navArgs reads the fragment's arguments lazily; form is first read in setupViews.
     */
    val formArgs by navArgs<FormDetailsFragmentArgs>()
}
