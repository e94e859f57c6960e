/*
 * Shows a full-height bottom sheet where the user browses, searches and subscribes to schools held
 * by the activity-scoped SchoolsMenuViewModel. Two adapters are built once in onCreate and
 * attached to the two lists when the view is inflated. onViewCreated then wires four buttons to
 * SchoolsMenuClickListener instances told apart by an index, observes three LiveData streams and
 * filters the schools on each search-text change. The boolean subscribeStateFlow decides which
 * list is shown and where the empty view is anchored. A first-run tutorial and the hint animation
 * both depend on flags kept in shared preferences.
 */
package com.branelor.media.organization.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import bindings.SchoolsMenuBottomSheetBinding
import com.branelor.media.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import sytalix.details.ObserverFunctionAdapter
import ui.schoolsmenu.SchoolsMenuAdapter as SchoolsAdapter
import ui.schoolsmenu.SchoolsMenuClickListener
import ui.schoolsmenu.SchoolsListObserver as SchoolsMenuObserver
import ui.schoolsmenu.SchoolsMenuViewModel
import ui.schoolsmenu.SchoolsMenuFavouriteAdapter as SubscribeAdapter
import tutorial.MenuTutorialDialog

@AndroidEntryPoint
class SchoolsMenuBottomSheetDialog : Hilt_SchoolsMenuBottomSheetDialog() {

    /**
     * The view model is scoped to the host activity, so its list and subscribe state outlive this
     * dialog's view and are shared with other fragments of the same activity.
     */
    val viewModel by activityViewModels<SchoolsMenuViewModel>()
    /**
     * Created in onCreate before onCreateView attaches it, so it must not be read earlier.
     */
    internal lateinit var adapter: SchoolsAdapter
    internal lateinit var adapterSubscribe: SubscribeAdapter
    lateinit var bottomSheetBinding: SchoolsMenuBottomSheetBinding
    /**
     * Started in onStart and cancelled in onStop, so it does not run while the dialog is not
     * visible; while it is null both calls do nothing.
     */
    var hintAnimator: ValueAnimator? = null

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the style to apply.
        setStyle(DEFAULT_MODE, 2132083410)
        // Both adapters get the view model so that item actions reach it directly; the main
        // adapter also gets this dialog.
        adapter = SchoolsAdapter(viewModel, this)
        adapterSubscribe = SubscribeAdapter(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without attaching to the container, because the DialogFragment adds
        // the returned root itself.
        bottomSheetBinding = SchoolsMenuBottomSheetBinding.inflate(layoutInflater, container, false).apply {
            schoolElements.adapter = adapter
            subscribeElements.adapter = adapterSubscribe
        }
        return bottomSheetBinding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the hint can resume when the dialog returns to the
        // foreground if its conditions still hold.
        startHintAnimation()
    }

    override fun onStop() {
        super.onStop()
        hintAnimator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bottomSheetBinding.apply {
            // Each button's listener gets this dialog and its own index from 0 to 3, and that
            // index selects the action.
            subscribeSchoolsButton.setOnClickListener(SchoolsMenuClickListener(this@SchoolsMenuBottomSheetDialog, 0))
            btnSecondary.setOnClickListener(SchoolsMenuClickListener(this@SchoolsMenuBottomSheetDialog, 1))
            btnCancel.setOnClickListener(SchoolsMenuClickListener(this@SchoolsMenuBottomSheetDialog, 2))
            btnDone.setOnClickListener(SchoolsMenuClickListener(this@SchoolsMenuBottomSheetDialog, 3))
        }

        // Observation is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is not left on the dialog.
        viewModel.organizationsListLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(2, SchoolsMenuObserver(this, 0)))
        // Example: in normal mode, the query "oak" keeps "Oakridge High" because contains ignores
        // case, so schoolElements is shown and the empty view is hidden. When nothing matches,
        // both lists are hidden and the empty view is shown. Both adapters get the same filtered
        // list, so switching modes needs no new filter.
        bottomSheetBinding.etSearch.addTextChangedListener(onTextChanged = { s, _, _, _ ->
            val query = s.toString()
            val schools = if (query.length == 0) {
                // An empty query keeps the full list, which may be null before schools has a
                // value; null is then handled like an empty result.
                viewModel.schools.value
            } else {
                viewModel.schools.value?.filter { school ->
                    school.name.contains(query, true)
                }
            }
            bottomSheetBinding.schoolElements.visibility =
                if (!viewModel.subscribeStateFlow.value && !schools.isNullOrEmpty()) View.VISIBLE else View.GONE
            bottomSheetBinding.subscribeElements.visibility =
                if (viewModel.subscribeStateFlow.value && !schools.isNullOrEmpty()) View.VISIBLE else View.GONE
            val noResultsView = bottomSheetBinding.noResultsView!!
            noResultsView.visibility = if (schools.isNullOrEmpty()) View.VISIBLE else View.GONE
            val params = noResultsView.layoutParams as ConstraintLayout.LayoutParams
            // Anchor the empty view below the section that is currently shown
            if (!viewModel.subscribeStateFlow.value) {
                params.topToBottom = 2131362054
            } else {
                params.topToBottom = 2131362060
            }
            noResultsView.layoutParams = params
            adapter.submitList(schools)
            adapterSubscribe.submitList(schools)
        })
        viewModel.searchHintDetailsLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(2, SchoolsMenuObserver(this, 1)))

        // Show the schools tutorial until it has been seen
        if (!viewModel.sharedPreferencesManager.sharedPreferences.getBoolean("select_your_schools_seen", false)) {
            // The seen flag is written here only through the action callback, so until that
            // callback runs, the tutorial shows each time the view is created.
            MenuTutorialDialog.show(
                parentFragmentManager,
                getString(R.string.select_your_schools),
                getString(R.string.tap_to_choose_which_district_or_schools_you_would_like_to_follow_content_from),
                action = {
                    viewModel.sharedPreferencesManager.sharedPreferences.edit().putBoolean("select_your_schools_seen", true).apply()
                }
            )
        }

        // startHintAnimation also reads this LiveData's current value.
        viewModel.isSubscribeVisibleLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(2, SchoolsMenuObserver(this, 2)))

        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // BottomSheetBehavior is attached to the parent of the fragment's view, not to the view
        // itself. The sheet opens expanded, and skipCollapsed makes a downward drag dismiss it
        // instead of stopping at the collapsed height.
        val bottomSheetBehavior = BottomSheetBehavior.from(requireView().parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.skipCollapsed = true
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDefaultTheme
    }

    /**
     * Clearing the search text triggers the text listener, which filters back to the full list.
     * That is why subscribeStateFlow is set to false first: the listener then picks normal mode.
     * The visibility calls that follow override whatever the listener chose.
     */
    fun resetBottomSheet() {
        viewModel.apply {
            subscribeStateFlow.value = false
            bottomSheetBinding.etSearch.text?.clear()
            bottomSheetBinding.schoolElements.visibility = View.VISIBLE
            bottomSheetBinding.subscribeElements.visibility = View.GONE
            bottomSheetBinding.btnDone.visibility = View.GONE
            bottomSheetBinding.btnSecondary.visibility = View.GONE
            bottomSheetBinding.btnCancel.visibility = View.VISIBLE
            bottomSheetBinding.subscribeSchoolsButton.visibility = View.VISIBLE
            bottomSheetBinding.txtSubscribe.text = getString(R.string.done)
        }
    }

    /**
     * The hint plays only while the subscribe button has never been tapped and the subscribe
     * option is visible.
     */
    fun startHintAnimation() {
        if (!viewModel.sharedPreferencesManager.sharedPreferences.getBoolean("subscribe_to_schools_button_tapped", false) &&
            AppConfig.isTrue(viewModel.isSubscribeVisibleLiveData.value)
        ) {
            hintAnimator?.start()
        }
    }
}
