/*
 * One click listener serves several controls of the details fragment. The click type given at
 * construction picks the action: contact shows the dialog, view-more toggles the expandable
 * description and its label, and any other type opens the privacy policy page in the in-app
 * browser.
 */
package app.forms.coroutines

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.branelor.forms.R
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import kotlinx.coroutines.launch

class FormsDetailsClickListener(
    private val fragment: RoomsFormsDetailsFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            CONTACT_US -> {
                fragment.showDialog()
            }

            RETRY -> {
                fragment.detailsViewModel.viewModelScope.launch {
                }
            }

            VIEW_MORE -> fragment.binding.apply {
                expandableText.toggle()
                // The label is set after toggling and names the next action: collapsed text offers
                // "see more", expanded text offers "see less".
                tvSeeMore.text = if (expandableText.expanded.not()) fragment.getString(
                    R.string.see_more) else fragment.getString(R.string.see_less)
            }

            else -> {
                // SAVE_TOOL_INSTRUCTIONS_DIALOG_PP and any value without its own branch land here;
                // the page address and title travel as the "url" and "title" arguments of the
                // browser destination.
                fragment.findNavController().navigate(
                    R.id.action_open_in_app_browser, bundleOf(
                        "url" to PRIVACY_POLICY_URL,
                        "title" to fragment.getString(R.string.privacy_policy)
                    )
                )
            }
        }
    }

    companion object {
        const val CONTACT_US = 0
        const val RETRY = 1
        const val VIEW_MORE = 2
        const val SAVE_TOOL_INSTRUCTIONS_DIALOG_PP = 3
        const val PRIVACY_POLICY_URL = "https://forms.example/privacy-policy/"

    }
}
