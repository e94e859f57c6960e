/*
 * One TextWatcher serves many screens. `kind` picks a branch, and `target` is cast to the type
 * that branch expects, so a wrong pairing throws ClassCastException on the first edit. Search
 * kinds 2, 8 and 9 filter lists in onTextChanged and push the results to view models or adapters.
 * The other kinds react in afterTextChanged by enabling buttons, clearing errors, restyling or
 * storing the text. A kind with no branch in a callback does nothing there. The watcher keeps no
 * state beyond its two constructor values.
 */
package app.attachments.coroutines

import com.branelor.attachments.R
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.URLUtil
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.core.ui.HaveQuestionView
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.media.settings.ui.TimezoneListFragment
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import message.MessageComposer
import numbers.orZero
import textutil.normalize
import titleinput.TitleInputView

/**
 * In afterTextChanged every kind outside 0 to 12 falls into the else branch, which treats `target`
 * as a TextInputLayout.
 */
class MultiTextWatcher(val kind: Int, val target: Any) : TextWatcher {

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // No kind does any work here; the 9 and 8 branches are empty.
            when (kind) {
                9 -> {
                    // Before text is changed, we don't need to perform any action.
                }
                8 -> {
                }
            }
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            when (kind) {
                2 -> {
                    val viewModel = (target as CountryCodeSelectorFragment).viewModel
                    // If s is null, the safe call yields null and toString turns it into the text
                    // "null", which then serves as the query.
                    val query = s?.normalize().toString()
                    // Match the query against the code or the normalized country name
                    val matches = viewModel.countryCodes.filter { code ->
                        code.countryCode.lowercase(Locale.getDefault()).contains(query, false) ||
                            code.name.normalize().lowercase(Locale.getDefault()).contains(query, false)
                    }
                    // An empty query shows the full list. The matches are still computed first,
                    // whatever the query length.
                    val countries = if (query.length > 0) matches else viewModel.countryCodes
                    Xj.c_2.a.n("Countries : $countries")
                    viewModel.filteredCountryCodes.l(countries)
                }
                8 -> {
                    val dialog = target as SchoolsMenuBottomSheetDialog
                    val query = s.toString()
                    // An empty query shows every school; otherwise names are matched as a
                    // case-insensitive substring. A null school list stays null.
                    val schools = if (query.length == 0) {
                        dialog.viewModel.schools.d()
                    } else {
                        dialog.viewModel.schools.d()?.filter { school ->
                            school.name.contains(query, true)
                        }
                    }
                    // Only one section can show, picked by isSubscribeMode, and neither shows for
                    // a null or empty result. For example, subscribe mode with 3 matches shows
                    // subscribeElements and hides schoolElements and noResultsView.
                    dialog.bottomSheetBinding.schoolElements.visibility =
                        if (!dialog.viewModel.isSubscribeMode.value && !schools.isNullOrEmpty()) View.VISIBLE else View.GONE
                    dialog.bottomSheetBinding.subscribeElements.visibility =
                        if (dialog.viewModel.isSubscribeMode.value && !schools.isNullOrEmpty()) View.VISIBLE else View.GONE
                    val noResultsView = dialog.bottomSheetBinding.noResultsView!!
                    noResultsView.visibility = if (schools.isNullOrEmpty()) View.VISIBLE else View.GONE
                    // Null layout params throw here, before the cast below is tried.
                    val layoutParams = noResultsView.layoutParams
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
                    val params = layoutParams as c1.c_2
                    // Anchor the empty view below the section that is currently shown
                    if (!dialog.viewModel.isSubscribeMode.value) {
                        params.k = 2131362054
                    } else {
                        params.k = 2131362060
                    }
                    noResultsView.layoutParams = params
                    // Both adapters get the same filtered list, whatever the mode.
                    dialog.adapter.u(schools)
                    dialog.adapterSubscribe.u(schools)
                }
                9 -> {
                    val fragment = target as TimezoneListFragment
                    // s!! throws on null. An empty query restores the full timezone list.
                    if (s!!.length == 0) {
                        fragment.adapter.u(fragment.viewModel.allTimezones.value)
                    } else {
                        val adapter = fragment.adapter

                        // Filter the list based on the search query
                        val filteredTimezones = fragment.viewModel.allTimezones.value.filter { timeZone ->
                            timeZone.text.lowercase(Locale.ROOT).contains(s.toString().lowercase(Locale.ROOT), false)
                        }

                        // Update the adapter with the filtered list
                        adapter.u(filteredTimezones)
                    }
                }
                12 -> {
                    (target as SearchView).R.visibility = if (s!!.length > 0) View.VISIBLE else View.GONE
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            when (kind) {
                12 -> {
                }
                11 -> {
                    val sb = target as SubmitAssignmentFragment
                    // The full text is forwarded after every edit.
                    sb.viewModel.onValueChange(s.toString())
                }
                10 -> {
                    val binding = (target as MessageComposer).binding
                    // Length is read from messageInput rather than from s. Send is enabled for 5
                    // to 5000 characters inclusive: 4 disables it, 5000 enables it, 5001 disables
                    // it.
                    val length = binding.messageInput.length()
                    binding.sendButton.isEnabled = length in 5..5000
                }
                9 -> {
                }
                8 -> {
                }

                7 -> {
                    val title = (target as TitleInputView).binding
                    // The empty branch only resets the typeface; the counter visibility and
                    // background set by the other branch are left as they are.
                    if (s.isNullOrEmpty()) {
                        (target as TitleInputView).binding.edtTitle.typeface = Typeface.DEFAULT
                    } else {
                        title.edtTitle.typeface = i1.p_2.b(title.root.context, 2131296258)
                        // Hide Character count
                        title.tvCharacterCount.visibility = View.GONE
                        title.flTitle.background = null
                    }
                }
                6 -> {
                    with(target as ImageEditorActivity) {
                        val viewModel = resolveViewModel()
                        // The item edited is the one in link mode whose image path equals the
                        // selected item's path. If there is none, the text is dropped, but items
                        // is still reset from itemList.
                        val currentModel =
                            viewModel.items.d()?.firstOrNull { it.resolveImagePath() == viewModel.selectedItem.d()?.resolveImagePath() && it.isLinkMode }
                        currentModel?.link = s.toString()
                        viewModel.items.i(viewModel.itemList.d())
                    }
                }
                5 -> {
                    val length = s?.length
                    // orZero maps a null length to 0. Lengths 0 to 500 show black, so 500 is black
                    // and 501 takes the other color.
                    val currentLength = length.orZero()

                    if (currentLength in 0..500) {
                        (target as HaveQuestionView).binding.tvTextLength.setTextColor(target.resources.getColor(
                            android.R.color.black, null))
                    } else {
                        (target as HaveQuestionView).binding.tvTextLength.setTextColor(target.resources.getColor(2131100481, null))

                    }
                }
                4 -> {
                    val fragment = target as ReportMessageFragment
                    // A null Editable leaves the count unchanged.
                    if (s != null) {
                        fragment.updateCharacterCount(s.length)
                    }
                }
                3 -> with(target as LoginPhoneFragment) {
                    (binding!!.inputLayout as TextInputLayout).isErrorEnabled = false
                    (binding?.confirmButton as MaterialButton?)?.isEnabled =
                        s.toString().length >= 10
                }

                2 -> {

                }

                1 -> with(target as InsertLinkBottomSheetDialog) {
                    binding.inputField.setError(false)
                    // Submit is enabled only while the text starts with an http or https scheme,
                    // which is what URLUtil.isNetworkUrl checks.
                    binding.submitButton.isEnabled = URLUtil.isNetworkUrl(s.toString())
                }

                // Same rule as kind 1, applied to the Google Drive link dialog.
                0 -> with(target as GoogleDriveLinkBottomSheetDialog) {
                    binding.inputField.setError(false)
                    binding.submitButton.isEnabled = URLUtil.isNetworkUrl(s.toString())
                }
                else -> {
                    val layout = target as TextInputLayout
                    layout.u(!layout.g1, false)
                    // n runs only when R is set, and v only when c0 is set, each with the new
                    // text.
                    if (layout.R) {
                        layout.n(s)
                    }
                    if (layout.c0) {
                        layout.v(s)
                    }
                }
            }
        }
    }
