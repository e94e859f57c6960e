/*
 * Routes one argument to one of many unrelated handlers, picking the branch by the integer kind
 * fixed at construction and casting both the argument and the stored target to the types that
 * branch expects. A wrong pairing of kind, target and argument type fails with a
 * ClassCastException at the first cast. Most branches perform UI or state side effects and return
 * Unit. Some return a value: a Boolean match test, a filtered string, a file listing or rename
 * result, a JSON field, or a collection element's text. The class holds no mutable state of its
 * own, so any order of calls is accepted.
 */
package app.attachments.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import app.badge.Badge
import app.badge.BadgeType
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import com.branelor.notification.center.ui.models.MessageUI
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.canhub.cropper.CropImageActivity
import com.google.gson.JsonObject
import consumers.CoreConsumer
import dispatch.TabConfigurationCallback
import app.valsalin.ValsaLinAdapter
import feed.NewsArticleAction
import feedstate.FeedUiState
import forms.CheckItemState
import forms.EditFormState
import app.sytalix.viewholders.ChoiceListViewHolder
import app.sytalix.viewholders.DateQuestionViewHolder
import app.sytalix.viewholders.DateTimeQuestionViewHolder
import app.sytalix.viewholders.NestedListViewHolder
import forms.RoomsFormsPagerAdapter
import app.gallery.ImageGalleryAction
import java.io.File
import java.io.FileFilter
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import links.SchemeFilter
import news.list.NewsAdapter
import news.list.NewsDetailsAction
import progress.CircularAnimatorDelegate
import progress.CircularDrawingDelegate
import progress.CircularProgressSpec
import progress.IndeterminateProgressDrawable
import properties.PropertySource
import sdk.SdkCore
import sdkimpl.SdkCoreImpl
import attachments.ItemViewHolder
import attachments.SectionViewHolder
import selection.SelectableItem
import app.ui.controls.ViewUtils
import app.streams.AttachmentViewModel
import tabs.TabMediator
import webview.WebCallback

/**
 * Single-argument callback whose behaviour is chosen by [kind] and applied to [target].
 */
class DispatchingCallback(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any? {
    /**
     * Every branch first casts p1 and target, then acts. The value returned is whatever the chosen
     * branch's last expression yields, so callers must know which kind they built.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // A null badge is ignored. A non-null one is stored only when it belongs to the class
            // currently held by the repository and is of the classwork type, so badges for other
            // classes or types never reach classworkBadge.
            0 -> {
                p1 as Badge?
                target as ClassworkViewModel
                if (p1 != null) {
                    val classId = target.classInfoRepository.state.value.data.id
                    if (p1.classId == classId && p1.type == BadgeType.CLASSWORK) {
                        target.classworkBadge.value = p1
                    }
                }
                Unit
            }
            1 -> {
                target as RoomsCompleteFormsFragment
                val viewModel = target.viewModel
                // An empty search string becomes null, so the data source receives "no query"
                // rather than a blank filter. The status passed alongside is always the lowercase
                // "completed".
                val query = (p1 as String).let { if (it.isEmpty()) null else it }
                val status = "COMPLETED".lowercase()
                viewModel.formsDataSourceFactory.setQuery(query, status)
                Unit
            }
            // The argument is ignored. Each call builds a fresh pager adapter and attaches a new
            // tab mediator over the same tabs and pager.
            2 -> {
                p1 as Int?
                target as RoomsFormsFragment
                val formsFragmentBinding = target.binding
                val pager = formsFragmentBinding.pager
                pager.adapter = RoomsFormsPagerAdapter(target.childFragmentManager, target.getLifecycle())
                // Swiping is disabled, so pages change only through the tabs wired up by the
                // mediator below.
                pager.isUserInputEnabled = false
                val strategy = TabConfigurationCallback(29, target)
                TabMediator(formsFragmentBinding.tabs, formsFragmentBinding.pager, strategy).attach()
                Unit
            }
            3 -> {
                target as RoomsPendingFormsFragment
                val viewModel = target.viewModel
                // Same as the completed-forms branch, but the status is "pending". For example, ""
                // becomes a null query with status "pending".
                val query = (p1 as String).let { if (it.isEmpty()) null else it }
                val status = "PENDING".lowercase()
                viewModel.formsDataSourceFactory.setQuery(query, status)
                Unit
            }
            4 -> {
                p1 as NewsUI
                target as ValsaLinAdapter
                // Forwards the tapped item to the adapter's view model as a navigation action, so
                // the view model decides the destination.
                target.viewModel.navigate(NewsArticleAction(p1))
                Unit
            }
            5 -> {
                p1 as Long?
                target as DateQuestionViewHolder
                // Both formatters use UTC, so a date-picker value in epoch millis keeps its
                // calendar day. For example, 0L shows as "Jan 1, 1970" in an English locale and is
                // stored as "1970-01-01", in any device zone.
                val format = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")

                val msg = format.format(p1)
                // Picking a date clears the required-field marker: the close icon is hidden and
                // the highlighted card background removed, but only if the marker is showing.
                if (target.binding.iconCloseDate.visibility == View.VISIBLE) {
                    target.binding.iconCloseDate.visibility = View.GONE
                    target.binding.cardQuestion.background = null
                }
                target.binding.dateQuestionLayout.error = null
                target.binding.txtDate.text = msg
                (target.binding.formState as EditFormState).answer =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).run {
                        timeZone = TimeZone.getTimeZone("UTC")
                        format(p1)
                    }
                Unit
            }
            6 -> {
                p1 as Long?
                target as DateTimeQuestionViewHolder
                // Works like the date-only branch, except that it clears the layout error first
                // and has no close-icon marker to reset.
                target.binding.dateTimeQuestionLayout.error = null

                val format = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")
                val msg = format.format(p1)
                target.binding.txtDate.text = msg
                (target.binding.formState as EditFormState).answer =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).run {
                        timeZone = TimeZone.getTimeZone("UTC")
                        format(p1)
                    }
                Unit
            }
            7 -> {
                p1 as CheckItemState
                target as ChoiceListViewHolder

                // The item's checked flag and its membership in optionsList are toggled together.
                // A first tap checks and adds the item; a second tap unchecks and removes it.
                p1.isChecked = !p1.isChecked
                if (!target.optionsList.contains(p1)) {
                    target.optionsList.add(p1)
                } else {
                    target.optionsList.remove(p1)
                }

                // The count label shows the number of selected options and is blanked when none
                // are selected.
                val checkedCount = target.binding.root.context
                    .getString(
                        2132017664,
                        target.optionsList.size,
                    )
                target.binding.txtCheckedCount.text =
                    checkedCount.takeIf { target.optionsList.isNotEmpty() } ?: ""

                when {
                    // The required marker is cleared only once at least one option is selected and
                    // the icon is still visible.
                    target.binding.iconCloseCheckBox.visibility == View.VISIBLE && target.optionsList.size > 0 -> {
                        target.binding.iconCloseCheckBox.visibility = View.GONE
                        target.binding.cardQuestion.background = null
                    }
                }
                Unit
            }
            8 -> {
                p1 as CheckItemState
                target as NestedListViewHolder
                // Clears the required marker on any tap, then flips the item's checked flag.
                // Unlike the choice-list branch, no separate list is kept here.
                if (target.binding.iconCloseCheckBox.visibility == View.VISIBLE) {
                    target.binding.iconCloseCheckBox.visibility = View.GONE
                    target.binding.cardQuestion.background = null
                }

                p1.isChecked = !p1.isChecked
                Unit
            }
            9 -> {
                p1 as NewsUI
                target as NewsAdapter
                target.viewModel.navigate(NewsDetailsAction(p1))
                Unit
            }
            10 -> {
                // The clicked view is ignored. The gallery opens only when the article has gallery
                // images, starting at the cover image's index within imagesToGallery.
                p1 as View
                target as NewsDetailsDialogFragment
                if (target.newsArticle.galleryImages.isNotEmpty()) {
                    val coverImage = target.newsArticle.coverImage
                    val position = target.imagesToGallery.indexOf(coverImage)
                    val navController = com.bumptech.glide.c_2.S(target)
                    navController.navigate(ImageGalleryAction(2131361904, target.imagesToGallery, position))
                }
                Unit
            }
            11 -> {
                p1 as FeedUiState
                // Returns true when the two feed states share an id. This suits item-identity
                // checks where the content may differ.
                target as FeedUiState
                p1.id == target.id
            }
            12 -> {
                p1 as WebView
                target as Function2<*, *, *>

                // Turns on JavaScript and DOM storage and allows pinch zoom while hiding the
                // on-screen zoom buttons. Downloads are routed through a WebCallback wrapping the
                // target function.
                p1.settings.javaScriptEnabled = true
                p1.settings.builtInZoomControls = true
                p1.settings.displayZoomControls = false
                p1.settings.domStorageEnabled = true
                p1.isVerticalScrollBarEnabled = false
                p1.setDownloadListener(WebCallback(2, target))
                // Resumes the view and its timers so the page runs after setup.
                p1.onResume()
                p1.resumeTimers()
                Unit
            }
            13 -> {
                p1 as Intent?
                target as StaffDetailBottomSheet
                // A call intent starts only when the CALL_PHONE permission is held. Otherwise
                // permission is requested and contactIntent is left unchanged.
                if (p1 != null) {
                    if (p1.action == Intent.ACTION_CALL) {
                        if (target.permissionsManager.hasPermission(target.requireContext(), Manifest.permission.CALL_PHONE)) {
                            target.startActivity(p1)
                            // Resetting contactIntent after handling stops the same intent from
                            // being acted on again.
                            target.viewModel.contactIntent.value = null
                        } else {
                            target.permissionsManager.requestPermission(
                                target,
                                Manifest.permission.CALL_PHONE,
                            )
                        }
                    } else {
                        if (p1.action == Intent.ACTION_VIEW) {
                            // A view intent opens the in-app web view using its "url" extra, or an
                            // empty string when the extra is absent. Any other action is started
                            // directly as an activity.
                            com.bumptech.glide.c_2.S(target).navigate(
                                2131363528,
                                WebViewFragment.buildArguments(
                                    p1.getStringExtra("url") ?: "",
                                    "",
                                ),
                                null,
                                null,
                            )
                        } else {
                            target.startActivity(p1)
                        }
                        target.viewModel.contactIntent.value = null
                    }
                }
                Unit
            }
            14 -> {
                p1 as MessageUI
                target as NotificationCenterMessagesFragment
                val fragmentManager = target.parentFragmentManager
                val threadUI = target.mapper.toThreadUI(p1)
                // The bottom sheet receives the first ward's userId. It receives an empty string
                // when the message has no wards.
                val wardId = p1.wards.firstOrNull()?.userId ?: ""
                NotificationCenterMessagesBottomSheet.show(fragmentManager, threadUI, wardId)
                Unit
            }
            15 -> {
                target as ClassInfoFragment
                // Replaces the adapter's contents with the received list.
                target.adapter.submitList(p1 as List<Nothing>?)
                Unit
            }
            16 -> {
                // Mirrors the classwork badge branch, but accepts only stream-type badges for the
                // current class and stores them in streamBadge.
                p1 as Badge?
                target as AttachmentViewModel
                if (p1 != null) {
                    val classId = target.classInfoRepository.state.value.data.id
                    if (p1.classId == classId && p1.type == BadgeType.STREAM) {
                        target.streamBadge.value = p1
                    }
                }
                Unit
            }
            17 -> {
                val count = (p1 as Number).toInt()
                target as SectionViewHolder

                // The "see more" label appears only above four entries. For example, a count of 5
                // shows it and a count of 4 hides it.
                val visibility = when {
                    count > 4 -> View.VISIBLE
                    else -> View.GONE
                }
                target.binding.tvSeeMore.visibility = visibility
                Unit
            }
            18 -> {
                val count = (p1 as Number).toInt()
                target as ItemViewHolder

                // Same threshold as the section holder, applied to an item row.
                val visibility = when {
                    count > 4 -> View.VISIBLE
                    else -> View.GONE
                }
                target.binding.tvSeeMore.visibility = visibility
                Unit
            }
            19 -> {
                p1 as List<*>?
                target as SelectionBottomSheetDialog<SelectableItem>
                // Single-selection listeners get the first chosen item, or onNothingSelected when
                // the list is empty. Multi-selection listeners then get the full list.
                if (p1!!.isNotEmpty()) {
                    target.onSingleSelection(p1.first() as SelectableItem)
                } else {
                    target.onNothingSelected?.invoke()
                }
                val selected = p1.map { it as SelectableItem }
                target.onMultiSelection(selected)
                // The change listener receives both the initially selected items and the new
                // selection, so it can compare them.
                target.onSelectionChanged(
                    target.initSelectedItems.asList().map { it as SelectableItem },
                    selected,
                )
                // The dialog closes immediately unless the view model asks for progress on done.
                // In that case the done button is disabled and shows a spinning indicator and
                // different text while the dialog stays open.
                if (!target.viewModel.showProgressOnDone.value) {
                    target.dismiss()
                } else {
                    val doneButton = target.doneBinding.doneButton
                    doneButton.isClickable = false
                    doneButton.isEnabled = false
                    val colors = intArrayOf(ViewUtils.resolveColor(target.requireContext(), 2130968886))
                    val spec = CircularProgressSpec(doneButton.context, null, 0, 2132083740)
                    spec.indicatorColors = colors
                    doneButton.icon = IndeterminateProgressDrawable(
                        doneButton.context,
                        spec,
                        CircularDrawingDelegate(spec),
                        CircularAnimatorDelegate(spec),
                    )
                    doneButton.text = target.requireContext().getString(2132018054)
                }
                Unit
            }
            20 -> {
                p1 as OnBackPressedCallback
                target as CropImageActivity

                // Pressing back cancels cropping: the activity reports RESULT_CANCELED to its
                // caller and finishes.
                target.setResult(Activity.RESULT_CANCELED)
                target.finish()
                Unit
            }
            21 -> {
                p1 as String
                target as SchemeFilter
                var result: String? = p1
                // Only text before the first colon counts as a scheme, and only when the colon is
                // not the first character. Input whose scheme is in blockedSchemes yields null;
                // other input is returned unchanged. For example, ":abc" is returned as is.
                val colonIndex = p1.indexOf(':')
                if (colonIndex > 0) {
                    val scheme = p1.substring(startIndex = 0, endIndex = colonIndex)
                    if (SchemeFilter.blockedSchemes.contains(scheme)) {
                        result = null
                    }
                }
                result
            }
            22 -> {
                p1 as File
                // Returns the directory's entries accepted by the target filter. File.listFiles
                // gives null when the path is not a readable directory.
                p1.listFiles(target as FileFilter)
            }
            23 -> {
                p1 as File
                // Returns File.renameTo's Boolean result, which is false when the move fails.
                p1.renameTo(target as File)
            }
            24 -> {
                p1 as String
                target as JsonObject
                // Looks up the nested object named by p1 inside the target JSON object.
                target.getAsJsonObject(p1).A("id").t()
            }
            25 -> {
                p1 as SdkCore
                target as CoreConsumer
                // The consumer is handed the core cast to SdkCoreImpl, so it expects that
                // implementation.
                target.accept(p1 as SdkCoreImpl)
                Unit
            }
            27 -> {
                p1 as MutableMap<Any?, Any?>
                target as PropertySource
                // Copies a snapshot of the property source into the given map, overwriting entries
                // whose keys already exist.
                p1.putAll(
                    target.snapshot().asMap(),
                )
                Unit
            }
            28 -> {
                p1 as WeakReference<*>
                target as Activity?
                p1.get() == null || p1.get() == target
            }
            else -> {
                // Renders one element of a collection's text form. An element that is the
                // collection itself prints as "(this Collection)", which avoids endless recursion.
                // A null element prints as "null".
                if (p1 === target as AbstractCollection<*>) {
                    "(this Collection)"
                } else {
                    p1.toString()
                }
            }
        }
    }
}
