package ui.schoolsmenu

import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import config.AppConfig
import kotlinx.coroutines.launch
import util.CollectionUtils

/**
 * One listener class serves several bottom-sheet buttons. The action code fixed at construction
 * picks the branch that runs on every click.
 */
internal class SchoolsMenuClickListener(
    private val dialog: SchoolsMenuBottomSheetDialog,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Switch the bottom sheet to the subscribe elements
            0 -> {
                val viewModel = dialog.viewModel
                // Remember that the subscribe button was tapped
                val sharedPrefsManager = viewModel.sharedPreferencesManager
                // SchoolsListObserver reads this flag. Once it is true, the subscribe hint
                // snackbar and the button pulse are no longer shown.
                sharedPrefsManager.sharedPreferences.edit {
                    putBoolean("subscribe_to_schools_button_tapped", true)
                }
                // subscribeStateFlow and subscribeState are the same flow object, so observers of
                // either one see this change.
                viewModel.subscribeStateFlow.value = true

                // hintAnimator stays null if the pulse was never started, so the safe call is
                // required.
                dialog.hintAnimator?.cancel()
                dialog.bottomSheetBinding.schoolElements.visibility = View.GONE
                dialog.bottomSheetBinding.subscribeElements.visibility = View.VISIBLE
                dialog.bottomSheetBinding.btnCancel.visibility = View.GONE
                dialog.bottomSheetBinding.btnSecondary.visibility = View.VISIBLE
                dialog.bottomSheetBinding.btnDone.visibility = View.VISIBLE
                dialog.bottomSheetBinding.subscribeSchoolsButton.visibility = View.GONE
                dialog.bottomSheetBinding.subscribeText.text = dialog.getString(2132018148)
            }
            1 -> {
                // Cancel drops the toggles not stored yet, and the subscribe list shows the stored
                // marks again.
                dialog.viewModel.pendingFavourites.clear()
                dialog.adapterSubscribe.notifyDataSetChanged()
                dialog.resetBottomSheet()
            }
            2 -> {
                dialog.dismiss()
            }
            // Store the pending favourite changes, then reset the bottom sheet
            else -> {
                val viewModel = dialog.viewModel
                // launch does not wait for the loop to finish, so resetBottomSheet below may run
                // before every favourite is stored.
                viewModel.viewModelScope.launch {
                    val variant = viewModel.pendingFavourites.iterator()

                    while (true) {
                        if (!variant.hasNext()) {
                            // The list is cleared only after every entry has been handled. An
                            // empty list is just cleared.
                            viewModel.pendingFavourites.clear()
                            break
                        }

                        val school = variant.next()
                        // Find the current favourite for this school (if any)
                        val currentFavs = viewModel.schools.value?.filter { it.isFavourite } ?: emptyList()
                        val existing = currentFavs.find { it.id == school.id }
                        val exactSchoolInDb = if (AppConfig.isTrue(existing?.isFavourite)) existing else null
                        val setFavourite = if (exactSchoolInDb != null) {
                            // If this is the only favourite, keep the stored state.
                            // Otherwise toggle it.

                            if (CollectionUtils.hasSingleItem(currentFavs)) school.isFavourite else !school.isFavourite
                        } else {
                            // Not a current favourite -> toggle
                            !school.isFavourite
                        }
                        // Stores the favourite mark only; the default school stays as it is.
                        viewModel.setSchoolFavourite.update(school.id, setFavourite)
                    }
                }
                dialog.resetBottomSheet()
            }
        }
    }
}
