/*
 * Handles LiveData values for the schools menu dialog, and the action fixed at construction
 * decides what a value means. Actions 0 and 1 take a school list, sort it with SchoolIdComparator
 * and submit it to the main or the subscribe adapter. Any other action takes a Boolean that shows
 * or hides the subscribe button. When the button is shown and the
 * "subscribe_to_schools_button_tapped" preference is still false, a snackbar appears and the
 * button pulses through the dialog's hintAnimator, which is built once and reused afterwards.
 */
package ui.schoolsmenu

import android.animation.ValueAnimator
import android.view.View
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import model.FeedUiState
import snackbar.SnackbarUtils

internal class SchoolsListObserver(
    private val dialog: SchoolsMenuBottomSheetDialog,
    private val action: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            // A null list throws at list!!.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<FeedUiState>?
                dialog.adapter.submitList(list!!.sortedWith(SchoolIdComparator))
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<FeedUiState>?
                dialog.adapterSubscribe.submitList(list!!.sortedWith(SchoolIdComparator))
            }
            else -> {
                // A null value throws at show!!.
                val show = value as Boolean?
                dialog.bottomSheetBinding.subscribeSchoolsButton.visibility =
                    if (show!!) View.VISIBLE else View.GONE
                if (show) {
                    if (!dialog.viewModel.sharedPreferencesManager.sharedPreferences
                            .getBoolean("subscribe_to_schools_button_tapped", false)
                    ) {
                        val view = dialog.bottomSheetBinding.root
                        val message = dialog.getString(2132018081)
                        val title = dialog.getString(2132017384)
                        SnackbarUtils.makeSnackbar(
                            view,
                            message,
                            null,
                            2131231209,
                            view.context.getColor(2131100482),
                            view.context.getColor(2131099743),
                            true,
                            title
                        ).show()
                        // Pulse the subscribe button
                        if (dialog.hintAnimator == null) {
                            // Scales from 1.0 to 1.2, and REVERSE makes each repeat run back, so
                            // the button grows and shrinks.
                            val animator = ValueAnimator.ofFloat(1.0f, 1.2f)
                            dialog.hintAnimator = animator
                            if (animator != null) {
                                // Each frame scales the subscribe button to the animated value.
                                animator.addUpdateListener { update ->
                                    val scale = update.animatedValue as Float
                                    dialog.bottomSheetBinding.subscribeSchoolsButton.scaleX = scale
                                    dialog.bottomSheetBinding.subscribeSchoolsButton.scaleY = scale
                                }
                                // 1000 repeats plus the first run make 1001 passes unless the
                                // animator is cancelled.
                                animator.repeatCount = 1000
                                animator.repeatMode = ValueAnimator.REVERSE
                            }
                            dialog.hintAnimator?.start()
                        } else {
                            // Later shows reuse the animator built on the first pass, through the
                            // dialog's own start method.
                            dialog.startHintAnimation()
                        }
                    }
                } else {
                    // Hiding the button resets the text and stops any pulse.
                    dialog.bottomSheetBinding.subscribeText.text = dialog.getString(2132017205)
                    dialog.hintAnimator?.cancel()
                }
            }
        }
    }
}
