package com.branelor.media.organization.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import bindings.SchoolsMenuBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import config.AppConfig
import dialogs.DialogCallback
import sytalix.details.ObserverFunctionAdapter
import schoolsmenu.SchoolsAdapter
import schoolsmenu.SchoolsMenuClickListener
import schoolsmenu.SchoolsMenuObserver
import schoolsmenu.SchoolsMenuViewModel
import schoolsmenu.SubscribeAdapter
import tutorial.MenuTutorialDialog
import app.attachments.coroutines.MultiTextWatcher

/**
 * Bottom sheet that lets the user pick which schools to follow, with a search field and a separate
 * subscribe mode that swaps the visible list and buttons.
 */
class SchoolsMenuBottomSheetDialog : Hilt_SchoolsMenuBottomSheetDialog() {

    val viewModel by activityViewModels<SchoolsMenuViewModel>()
    lateinit var adapter: SchoolsAdapter
    lateinit var adapterSubscribe: SubscribeAdapter
    lateinit var bottomSheetBinding: SchoolsMenuBottomSheetBinding
    var hintAnimator: ValueAnimator? = null

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_MODE, 2132083410)
        // Adapters are built once per fragment instance, before any view exists, so they survive
        // view recreation and are reattached in onCreateView.
        adapter = SchoolsAdapter(viewModel, this)
        adapterSubscribe = SubscribeAdapter(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bottomSheetBinding = SchoolsMenuBottomSheetBinding.inflate(layoutInflater, container, false).apply {
            schoolElements.adapter = adapter
            subscribeElements.adapter = adapterSubscribe
        }
        return bottomSheetBinding.root
    }

    override fun onStart() {
        super.onStart()
        startHintAnimation()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here pairs with the start in onStart, so the hint never animates while the
        // sheet is not visible.
        hintAnimator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bottomSheetBinding.apply {
            // Each button shares one listener class; the trailing number selects which action it
            // runs, so the four values must stay distinct.
            subscribeSchoolsButton.setOnClickListener(SchoolsMenuClickListener(this@SchoolsMenuBottomSheetDialog, 0))
            btnSecondary.setOnClickListener(SchoolsMenuClickListener(this@SchoolsMenuBottomSheetDialog, 1))
            btnCancel.setOnClickListener(SchoolsMenuClickListener(this@SchoolsMenuBottomSheetDialog, 2))
            btnDone.setOnClickListener(SchoolsMenuClickListener(this@SchoolsMenuBottomSheetDialog, 3))
        }

        viewModel.organizationsListLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(2, SchoolsMenuObserver(this, 0)))
        bottomSheetBinding.etSearch.addTextChangedListener(MultiTextWatcher(8, this))
        viewModel.searchHintDetailsLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(2, SchoolsMenuObserver(this, 1)))

        // Show the schools tutorial until it has been seen
        if (!viewModel.userSessionRepository.sharedPreferences.getBoolean("select_your_schools_seen", false)) {
            MenuTutorialDialog.show(
                parentFragmentManager,
                getString(R.string.select_your_schools),
                getString(R.string.tap_to_choose_which_district_or_schools_you_would_like_to_follow_content_from),
                null,
                null,
                false,
                null,
                DialogCallback(17, this),
                241
            )
        }

        viewModel.isSubscribeVisibleLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(2, SchoolsMenuObserver(this, 2)))

        // Window and sheet are forced to full height so the list is not clipped at the collapsed
        // peek height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // requireView().parent is the sheet container the behavior is attached to; this must run
        // after the view is added to the dialog.
        val bottomSheetBehavior = BottomSheetBehavior.from(requireView().parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.q0 = true
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDefaultTheme
    }

    /**
     * Returns the sheet to its browse state: search cleared, school list shown, subscribe list and
     * its buttons hidden.
     */
    fun resetBottomSheet() {
        viewModel.apply {
            isSubscribeMode.l(false)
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
     * Runs only while the subscribe button has never been tapped and subscribe is currently
     * visible; a null visibility value counts as not visible.
     */
    fun startHintAnimation() {
        if (!viewModel.userSessionRepository.sharedPreferences.getBoolean("subscribe_to_schools_button_tapped", false) &&
            AppConfig.isTrue(viewModel.isSubscribeVisibleLiveData.value)
        ) {
            // Does nothing while no animator has been assigned.
            hintAnimator?.start()
        }
    }
}
