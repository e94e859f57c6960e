/*
 * Routes clicks from many screens through one View.OnClickListener: `kind` picks a branch, and
 * `target` is cast to the type that branch expects. A kind paired with the wrong target type
 * throws ClassCastException when the view is clicked, not when the router is built. The branches
 * do one of three things: navigate up, start a reload through the target's view model, or flip a
 * piece of UI state such as an expandable list, a dropdown or password masking. Any kind outside 0
 * to 10 falls into the password toggle branch.
 */
package app.notifications.settings

import androidx.navigation.fragment.findNavController
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.viewModelScope
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.media.settings.ui.ConsultTermsOfUseFragment
import com.branelor.media.settings.ui.MessagesNotificationsFragment
import com.branelor.media.settings.ui.TimezoneListFragment
import com.branelor.notification.center.ui.NotificationCenterErrorDialog
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.datepicker.MaterialDatePicker
import inputs.PasswordToggleController
import inputs.PopupController
import inputs.PopupSpinner
import kotlinx.coroutines.launch

// kind selects which target's click action runs.
class ClickRouter(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as ConsultTermsOfUseFragment).findNavController().navigateUp()
            1 -> (target as MessagesNotificationsFragment).findNavController().navigateUp()
            2 -> (target as TimezoneListFragment).findNavController().navigateUp()
            3 -> (target as NotificationCenterErrorDialog).run { l0(false, false); viewModel.announcementId.value = "" }
            4 -> (target as StreamsFragment).streamsViewModel.refresh()
            5 -> (target as AnnouncementDetailFragment).run { controller?.setActive(false); k0() }
            6 -> (target as SelectionBottomSheetDialog).viewModel.run {
                // With loadOnOpen set and items null or empty, loading starts in viewModelScope
                // and the return leaves onClick at once, so nothing is shown yet. Otherwise the
                // current items are shown, with null treated as an empty list. For example,
                // loadOnOpen false and items null leads to showItems(emptyList()).
                if (loadOnOpen.value) {
                    val current = items.value
                    if (current.isNullOrEmpty()) {
                        viewModelScope.launch { loadItems() }
                        return
                    }
                }
                showItems(items.value ?: emptyList())
            }
            7 -> ExpandableAttachmentList.toggleExpanded(target as ExpandableAttachmentList)
            // g1 flips between states: 1 becomes 0, and any other value becomes 1.
            8 -> (target as MaterialDatePicker<*>).run { this.t1.isEnabled = (t0() as com.google.android.material.datepicker.x_2).H != null; r1_3.toggle(); g1 = if (g1 != 1) 1 else 0; z0(this.r1_3); x0() }
            9 -> (target as PopupController).run {
                val field = editText
                // Without an editText this branch does nothing, and refreshState is not called
                // either.
                if (field != null) {
                    field.text?.clear()
                    refreshState()
                }
            }
            10 -> (target as PopupSpinner).toggleDropdown()
            else -> (target as PasswordToggleController).run {
                val textField = this.editText
                textField?.let { field ->
                    val cursor = field.selectionEnd
                    // A null transformation method shows the text plainly, and the password method
                    // masks it, so each click flips between the two.
                    if(field.getTransformationMethod() is PasswordTransformationMethod) {
                        field.setTransformationMethod(null)
                    } else {
                        field.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    // selectionEnd is -1 when the field has no selection, so only a real position
                    // is restored.
                    if(cursor >= 0) {
                        field.setSelection(cursor)
                    }
                    refreshState()
                }
            }
        }
    }
}
