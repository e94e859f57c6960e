package com.branelor.media.forms.ui

import android.view.View
import androidx.fragment.app.viewModels
import app.formsbinding.FormsFragmentBinding
import app.ui.controls.NavigationViewModel
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import forms.FormActions

/**
 * The school's forms tab (section type forms): the section's title, and its form built at run
 * time from the form's fields with a submit button below them (forms/FormActions.kt). While the
 * answers are sent an overlay shows the animated status button; on success the screen is left, on
 * failure the form shows again (forms/FormsStatusObserver.kt).
 */
@AndroidEntryPoint
class FormsFragment : Hilt_FormsFragment<FormsFragmentBinding>() {

    val formsViewModel: FormsViewModel by viewModels()

    /** The submit button of the form shown (FormActions replaces it with each form built). */
    lateinit var bSubmit: View

    override fun getLayoutId(): Int = R.layout.forms_fragment

    override fun getViewModel(): NavigationViewModel = formsViewModel

    override fun setupViews() {
        formsViewModel.section.observe(viewLifecycleOwner) { FormActions(this, 2)(it) }
        formsViewModel.form.observe(viewLifecycleOwner) { FormActions(this, 3)(it) }
        formsViewModel.submitStatus.observe(viewLifecycleOwner) {
            FormActions(this, 0)(it)
            FormActions(this, 1)(it)
        }
    }

    fun showLoading(show: Boolean) = animateOverlay(show)

    /**
     * Fades the overlay with the status button in ([show]) or out; app/ui/listeners/ViewAnimationListener's
     * case 2 (an R8-merged listener) is copied into [OverlayListener].
     */
    fun animateOverlay(show: Boolean) {
        binding.animatedView.animate()
            .alpha(if (show) 1f else 0f)
            .setDuration(300L)
            .setListener(OverlayListener(show))
            .start()
    }

    /** Copied from app/ui/listeners/ViewAnimationListener.kt, case 2. */
    private inner class OverlayListener(val needsReset: Boolean) : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationStart(animator: android.animation.Animator) {
            super.onAnimationStart(animator)
            // Made visible at start so the animation is seen whatever the end visibility will
            // be.
            binding.animatedView.setVisibility(0)
        }

        override fun onAnimationEnd(animator: android.animation.Animator) {
            super.onAnimationEnd(animator)
            // The flag picks the final visibility: false hides (4, INVISIBLE), true keeps it
            // shown (0, VISIBLE).
            binding.animatedView.setVisibility(if (!this.needsReset) 4 else 0)
        }
    }
}
