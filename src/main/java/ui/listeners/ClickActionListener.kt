/*
 * Routes every click to one of many unrelated screen actions, picked by the integer fixed at
 * construction, after casting the stored target to the type that branch expects. A branch reads
 * state from its target and calls back into it. Examples are player track parameters, link-entry
 * dialogs, phone validation at login, chat sending and flag removal, an animated switch, a
 * download button and breadcrumb navigation. The listener keeps only the id and the target, and no
 * branch shares state with another. An id whose branch expects another target type fails with
 * ClassCastException on click, and any id outside 0..28 takes the final navigateUp branch.
 */
package ui.listeners

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.webkit.URLUtil
import androidx.constraintlayout.widget.ConstraintLayout
import animation.CustomSwipeStateListener
import animation.SwitchColorUpdateListener
import app.callbacks2.BreadCrumbNavigationLambda
import app.callbacks2.DocumentFoldersViewModel
import app.graphql.NotificationsCoroutine
import app.ui.controls.ViewUtils
import athletics.AthleticsCallbacks
import attachments.MediaProc
import chat.data.RemoveFlagRequest
import chat.viewmodel.RemoveFlagResultHandler
import chat.viewmodel.ThreadCallbacks
import classwork.AttachedToBase
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.MessagesThreadMembersFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.senderbox.SenderCenterBox
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.core.ui.customviews.BranelorSwitch
import com.branelor.core.ui.customviews.DownloadButtonProgress
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbAdapter
import app.breadcrumb.BreadCrumbViewHolder
import com.branelor.core.ui.video.VideoPlayerActivity
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.gallery.GalleryActivity
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.DownloadFileDialog
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.v1_2
import com.google.android.material.textfield.TextInputLayout
import data.ItemData
import engine.PlayerEngine
import extensions.BooleanExtensions
import flows.BlockFlow
import flowutil.FlowOperators
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import logging.AppLog
import login.LoginPhoneCallback
import mediaitems.MediaItemViewHolder
import mediaviewmodel.SelectItemAction
import playback.BasePlayerApi
import scopes.ViewModelScopes
import selection.SelectionHelper
import sendbox.SendActionHolder
import tracks.TrackParameters
import tracks.TrackParametersBuilder
import util.RemoteSettingsCache

/**
 * Click listener shared by many screens; [actionId] selects which action runs on [target].
 */
class ClickActionListener(val actionId: Int, val target: Any) : View.OnClickListener {
    /**
     * The clicked view is used only by branch 17, which forwards it; all other branches ignore it,
     * so a null view is harmless there.
     */
    override fun onClick(view: View?) {
        // Ids are matched exactly; negative or unlisted values fall through to the else branch,
        // which casts target to AnnouncementsNotificationsFragment.
        when (actionId) {
            0 -> {
                // Branch 0 changes the player only while O0 is non-null and reports command 29 as
                // available; otherwise the click does nothing at all.
                val controlView = (target as TrackSelectionListAdapter).controlView
                val player = controlView.O0
                if (player != null && (player as BasePlayerApi).isCommandAvailable(29)) {
                    val parameters = (controlView.O0 as PlayerEngine).currentTrackParameters()
                    val currentPlayer = controlView.O0
                    val builder = TrackParametersBuilder(parameters)
                    // The builder starts from a copy of the current parameters, so only type 1
                    // overrides are cleared and type 1 is enabled; every other setting is carried
                    // over unchanged into the applied TrackParameters.
                    builder.clearOverridesOfType(1)
                    builder.enableTrackType(1)
                    val updatedParameters = TrackParameters(builder)
                    (currentPlayer as PlayerEngine).applyTrackParameters(updatedParameters)
                    val string = controlView.resources.getString(2132017521)
                    // Slot 1 of M.subTexts is overwritten with a resource string after the new
                    // parameters are applied, then R is dismissed; branch 2 does the same apply
                    // and dismiss but leaves subTexts alone.
                    controlView.M.subTexts[1] = string
                    controlView.R.dismiss()
                }
            }

            1 -> {
                val holder = target as SettingViewHolder
                val position = holder.bindingAdapterPosition
                val controlView = holder.controlView
                val anchor = controlView.j0
                // Position 0 passes N and position 1 passes P to e together with j0, which must be
                // non-null here because of the !! assertion. Any other position, including
                // RecyclerView.NO_POSITION (-1) for an unbound holder, just dismisses R.
                if (position == 0) {
                    controlView.e(controlView.N, anchor!!)
                } else if (position == 1) {
                    controlView.e(controlView.P, anchor!!)
                } else {
                    controlView.R.dismiss()
                }
            }

            2 -> {
                val controlView = (target as TrackSelectionListAdapter).controlView
                val player = controlView.O0
                if (player != null && (player as BasePlayerApi).isCommandAvailable(29)) {
                    val parameters = (controlView.O0 as PlayerEngine).currentTrackParameters()
                    val currentPlayer = controlView.O0
                    val builder = TrackParametersBuilder(parameters)
                    // Same availability gate as branch 0, but this clears type 3 overrides and
                    // sets ignoredTextSelectionFlags to -3 before applying.
                    builder.clearOverridesOfType(3)
                    builder.ignoredTextSelectionFlags = -3
                    val updatedParameters = TrackParameters(builder)
                    (currentPlayer as PlayerEngine).applyTrackParameters(updatedParameters)
                    controlView.R.dismiss()
                }
            }

            3 -> (target as AttachmentViewerFragment).viewModel.interact()

            4 -> {
                val dialog = target as GoogleDriveLinkBottomSheetDialog
                // A valid link is passed to onLinkInserted and k0 is called; an invalid one marks
                // the field as an error and shows a message, leaving the dialog open for another
                // try.
                if (ViewUtils.isValidLink(dialog.binding.inputField.text.toString())) {
                    dialog.onLinkInserted.invoke(dialog.binding.inputField.text.toString())
                    dialog.k0()
                } else {
                    dialog.binding.inputField.setError(true)
                    ViewUtils.showMessage(dialog.binding.root, 2132017603, true, 12)
                }
            }

            5 -> {
                val dialog = target as InsertLinkBottomSheetDialog
                if (URLUtil.isNetworkUrl(dialog.binding.inputField.text.toString())) {
                    dialog.onLinkInserted.invoke(dialog.binding.inputField.text.toString())
                    dialog.k0()
                } else {
                    dialog.binding.inputField.setError(true)
                    ViewUtils.showMessage(dialog.binding.root, 2132017674, true, 12)
                }
            }

            6 -> (target as CountryCodeSelectorFragment).k0()

            7 -> {
                val fragment = target as LoginPhoneFragment
                // The raw field text gets "+1" in front before trimming, so input "2025550123"
                // becomes "+12025550123".
                val phone =
                    ("+1" + (fragment.contact?.textInputEditPhoneNumber as RequiredFieldTextInputEditText?)?.text).trim()
                // number keeps the prefixed text only when RemoteSettingsCache.isValid accepts the
                // trimmed raw input; otherwise it is null and validation below takes the invalid
                // path.
                val number =
                    if (RemoteSettingsCache.isValid(
                            (fragment.contact?.textInputEditPhoneNumber as RequiredFieldTextInputEditText?)?.text.toString()
                                .trim()
                        )
                    ) phone else null
                // Both outcome callbacks are built before parsing; only onValidPhone carries the
                // number, and exactly one of them runs per click.
                val onValidPhone = ItemData(9, fragment, number)
                val onInvalidPhone = LoginPhoneCallback(fragment, 0)
                val context = fragment.e0()
                val phoneNumberUtil = PhoneNumberUtil.createInstance(context)
                try {
                    // A null number is parsed as "", which libphonenumber rejects with
                    // NumberParseException. A parsed number must also be valid for region "US",
                    // because Locale.US.country is "US".
                    val isValid = phoneNumberUtil.isValidNumberForRegion(
                        phoneNumberUtil.parse(number ?: "", Locale.US.country),
                        Locale.US.country
                    )
                    AppLog.tree.debug("Phone Valid ${Locale.US.country}, possible: $isValid")
                    if (isValid) {
                        onValidPhone.invoke()
                    } else {
                        onInvalidPhone.invoke()
                    }
                } catch (e: NumberParseException) {
                    // A parse failure is logged and treated the same as an invalid number, so a
                    // bad input always ends in onInvalidPhone.
                    AppLog.tree.error("NumberParseException was thrown: $e")
                    onInvalidPhone.invoke()
                }
            }

            8 -> c_2.S(target as MessagesListFragment).navigate(2131362692, null, null, null)

            9 -> c_2.S(target as MessagesThreadMembersFragment).navigateUp()

            10 -> {
                val dialog = target as RemoveMessageFlagBottomSheetDialog
                val viewModel = dialog.viewModel
                val message = dialog.message
                // Ignore repeated clicks while a removal is already running
                if (!BooleanExtensions.isTrue(viewModel.flagRemovalInProgress.value)) {
                    // The flag is raised before the request launches, so taps arriving while it is
                    // true are dropped by the check above. Nothing in this branch lowers it again.
                    viewModel.mutableFlagRemovalInProgress.value = true
                    val messageFlagId = message.flagDetails.messageFlagId
                    val repository = viewModel.repository
                    // The remove request for this message's flag id is wrapped in a flow,
                    // RemoveFlagResultHandler is attached to it, and it is launched in the view
                    // model's scope, so the click returns at once.
                    val removeFlagFlow = BlockFlow(RemoveFlagRequest(repository, messageFlagId, null))
                    FlowOperators.launchIn(
                        FlowOperators.withHandler(RemoveFlagResultHandler(viewModel, message, null), removeFlagFlow),
                        ViewModelScopes.scopeOf(viewModel)
                    )
                }
            }

            11 -> c_2.S(target as MessagesThreadAttachmentsFragment).navigateUp()

            12 -> {
                val holder = target as SendActionHolder
                val text = (holder.inputLayout as TextInputLayout).editText?.text
                // onSend is cast to a String callback and receives the field text as a string.
                val onSend = holder.onSend as (String) -> Unit
                // Sending is allowed when an attachment or preview container is showing, even with
                // empty text, or when the text is not blank. If none holds, the click does
                // nothing.
                val callback =
                    if ((holder.attachmentContainer as View).visibility == View.VISIBLE ||
                        (holder.previewContainer as View).visibility == View.VISIBLE ||
                        BooleanExtensions.isTrue(text?.let { !it.isBlank() })
                    ) onSend else null
                if (callback != null) {
                    (holder.onSend as (String) -> Unit).invoke(text.toString())
                    // The field is cleared only after onSend has received its text, so the
                    // callback gets the content and not an empty string.
                    text?.clear()
                    val endLayout = (holder.inputLayout as TextInputLayout).J
                    v1_2.h0(endLayout.textInputLayout, endLayout.endIconView, endLayout.endIconTintList)
                }
            }

            13 -> {
                val box = target as SenderCenterBox
                val listener = box.listener
                // Nothing happens without a listener; when one is set it must be a
                // MessagesThreadFragment.
                if (listener != null) {
                    val fragment = listener as MessagesThreadFragment
                    val fragmentManager = fragment.parentFragmentManager
                    val viewModel = fragment.viewModel
                    // Resolved attachments come first and mapped attachments second, each turned
                    // into its network form; a null list adds nothing, so both null yields an
                    // empty selection.
                    val attachments = ArrayList<Any?>()
                    val mapper = viewModel.chatAttachmentMapper
                    attachments.addAll(
                        viewModel.resolvedAttachments.value?.map { mapper.mapToNetwork(it) } ?: emptyList()
                    )
                    attachments.addAll(
                        viewModel.mappedAttachments.value?.map { mapper.mapToNetwork(it) } ?: emptyList()
                    )
                    MediaProc.showFileAttachmentsOptionsBottomSheet(
                        fragmentManager,
                        ArrayList<Any?>(attachments),
                        ArrayList<Any?>(),
                        "chat_threads",
                        ThreadCallbacks(fragment, 14),
                        null,
                        NotificationsCoroutine(12, fragment),
                        10,
                        10,
                        0,
                        2080
                    )
                }
            }

            14 -> {
                val fragment = target as ClassworkListFragment
                // errorState may be null, in which case only the adapter state is reset.
                fragment.viewModel.classroomListState.errorState?.interact()
                fragment.adapter.setState(AttachedToBase(3, fragment))
            }

            15 -> {
                val branelorSwitch = target as BranelorSwitch
                val binding = branelorSwitch.binding
                val isChecked = branelorSwitch.isChecked
                val selectedColor = branelorSwitch.selectedColor
                val unselectedColor = branelorSwitch.unselectedColor
                // The first label animates from its current color to selectedColor when checked,
                // else unselectedColor; the second label below takes the opposite color, so the
                // two labels always end in contrasting colors.
                val animator = ValueAnimator.ofArgb(
                    BranelorSwitch.paint(binding.firstLabel.textColors.defaultColor),
                    BranelorSwitch.paint(if (isChecked) selectedColor else unselectedColor)
                )
                animator.addUpdateListener(SwitchColorUpdateListener(branelorSwitch, 1))
                val animator2 = ValueAnimator.ofArgb(
                    BranelorSwitch.paint(binding.secondLabel.textColors.defaultColor),
                    BranelorSwitch.paint(if (!branelorSwitch.isChecked) selectedColor else unselectedColor)
                )
                animator2.addUpdateListener(SwitchColorUpdateListener(branelorSwitch, 2))
                val layoutParams = binding.indicator.layoutParams
                // The indicator moves from its current layout param E to 0 when checked or 1 when
                // unchecked, so a click in mid-animation continues from where it stopped.
                val animator3 = ValueAnimator.ofFloat(
                    (layoutParams as ConstraintLayout.LayoutParams).E,
                    if (branelorSwitch.isChecked) 0.0f else 1.0f
                )
                animator3.addUpdateListener(SwitchColorUpdateListener(branelorSwitch, 3))
                // Any running set is cancelled first so two animations never drive the same labels
                // and indicator at once.
                branelorSwitch.animatorSet?.cancel()
                val animatorSet = AnimatorSet()
                // All three animators share one 300 ms set, and the new set is stored in
                // animatorSet so the next click can cancel it.
                animatorSet.setDuration(300L)
                animatorSet.addListener(CustomSwipeStateListener(branelorSwitch, 3))
                animatorSet.addListener(CustomSwipeStateListener(branelorSwitch, 2))
                animatorSet.playTogether(animator, animator2, animator3)
                animatorSet.start()
                branelorSwitch.animatorSet = animatorSet
            }

            16 -> {
                val downloadStatusView = target as DownloadButtonProgress
                // Ordinal 0 acts only while isIdle, calling onIdleClick and then setInitial;
                // ordinal 2 calls setLoading; every other ordinal ignores the click.
                val ordinal = downloadStatusView.downloadStatus.ordinal
                if (ordinal != 0) {
                    if (ordinal == 2) {
                        downloadStatusView.setLoading()
                    }
                } else if (downloadStatusView.isIdle) {
                    downloadStatusView.onIdleClick.invoke()
                    downloadStatusView.setInitial()
                }
            }

            // This branch forwards the click, with the same view, to a listener held as the
            // target.
            17 -> (target as View.OnClickListener).onClick(view)

            18 -> {
                // Branch 18 needs a listener and a BreadCrumbAdapter; it opens the clicked crumb's
                // folder and then trims the trail.
                val holder = target as BreadCrumbViewHolder
                val binding = holder.binding
                val bindingAdapterPosition = holder.bindingAdapterPosition
                val breadCrumbView = binding.breadCrumbView
                val listener = breadCrumbView.listener
                if (listener != null) {
                    if (breadCrumbView.recyclerView?.adapter is BreadCrumbAdapter) {
                        val adapter = breadCrumbView.recyclerView?.adapter as BreadCrumbAdapter
                        // An adapter position that isValidPosition rejects is replaced by null and
                        // passed through orZero, so the crumb lookup never uses a raw invalid
                        // index.
                        val index = RemoteSettingsCache.orZero(
                            if (RemoteSettingsCache.isValidPosition(bindingAdapterPosition)) bindingAdapterPosition else null
                        )
                        // getOrNull returns null past the end, so an index beyond the list skips
                        // the folder step without throwing.
                        val crumb = adapter.breadCrumbs?.getOrNull(index)
                        if (crumb != null) {
                            val documentsFragment = (listener as BreadCrumbNavigationLambda).fragment
                            // The first folder whose folderId equals the crumb id wins; a crumb id
                            // that is not a Long matches no folder.
                            val folder = documentsFragment.viewModel.folders.value.firstOrNull {
                                val crumbId = crumb.id
                                crumbId is Long && it.folderId == crumbId
                            }
                            // Folder work runs only if a match is found; the trim below runs
                            // either way.
                            if (folder != null) {
                                val documentsViewModel = documentsFragment.viewModel
                                v1_2.P(
                                    ViewModelScopes.scopeOf(documentsViewModel),
                                    null,
                                    null,
                                    DocumentFoldersViewModel(documentsViewModel, folder, null),
                                    3
                                )
                            }
                        }
                        if (breadCrumbView.recyclerView?.adapter is BreadCrumbAdapter) {
                            val breadCrumbAdapter = breadCrumbView.recyclerView?.adapter as BreadCrumbAdapter
                            val breadCrumbs = breadCrumbAdapter.breadCrumbs
                            if (breadCrumbs != null) {
                                // Drop every crumb after the clicked one
                                try {
                                    // The trim uses the raw adapter position: with 4 crumbs,
                                    // clicking position 1 keeps subList(0, 2), the first two. An
                                    // end index past the list size throws
                                    // IndexOutOfBoundsException, which is caught and printed,
                                    // leaving the crumbs unchanged.
                                    breadCrumbAdapter.onDismissed(breadCrumbs.subList(0, bindingAdapterPosition + 1))
                                } catch (e: IndexOutOfBoundsException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }

            19 -> (target as VideoPlayerActivity).finish()

            20 -> c_2.S(target as WebViewFragment).navigateUp()

            21 -> (target as GalleryActivity).finish()

            22 -> (target as DocumentDetailsFragment).viewModel.interact()

            23 -> (target as DocumentsFragment).viewModel.refresh()

            24 -> {
                val dialog = target as DownloadFileDialog
                // The dialog's stored download id is removed from its downloadManager first, and
                // then P0 is dismissed if present.
                dialog.downloadManager.remove(dialog.downloadId)
                dialog.P0?.dismiss()
            }

            25 -> {
                val fragment = target as AthleticsFragment
                // Options and current selections come from the view model and are converted with
                // the same selectionMapper from name and id; null values become empty arrays, so
                // the sheet can open with no items.
                val selectionHelper = SelectionBottomSheetDialog.selectionHelper
                val fragmentManager = fragment.childFragmentManager
                val title = fragment.getString(2132017285)
                val optionsViewModel = fragment.viewModel
                val items = (optionsViewModel.filterOptions.value?.map {
                    optionsViewModel.selectionMapper.toSelectionItem(it.name, it.id)
                } ?: emptyList()).toTypedArray()
                val selectedViewModel = fragment.viewModel
                val selectedFilters = (selectedViewModel.selectedFilters.value?.map {
                    selectedViewModel.selectionMapper.toSelectionItem(it.name, it.id)
                } ?: emptyList()).toTypedArray()
                // The chosen filters are handed to AthleticsCallbacks built for this fragment.
                val onFiltersSelected = AthleticsCallbacks(fragment, 0)
                SelectionHelper.show(
                    selectionHelper,
                    fragmentManager,
                    title,
                    items,
                    selectedFilters,
                    false,
                    false,
                    false,
                    false,
                    false,
                    null,
                    onFiltersSelected,
                    null,
                    7152
                )
            }

            26 -> (target as FormV2DetailsFragment).onActionButtonClick()

            27 -> {
                val holder = target as MediaItemViewHolder
                val viewModel = holder.viewModel
                val position = holder.bindingAdapterPosition
                // The item is picked by its adapter position at click time; SelectItemAction runs
                // in the view model's scope.
                v1_2.P(ViewModelScopes.scopeOf(viewModel), null, null, SelectItemAction(viewModel, position, null), 3)
            }

            28 -> {
                val fragment = target as NewsDetailsDialogFragment
                // Builds a plain-text ACTION_SEND intent with the article link as the text extra
                // and its title as the title extra.
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.TEXT", fragment.newsArticle.link)
                intent.putExtra("android.intent.extra.TITLE", fragment.newsArticle.title)
                // A null chooser title lets the system use its default heading.
                val chooser = Intent.createChooser(intent, null)
                // The button is disabled before launching so repeat taps can't open a second
                // chooser; nothing in this branch enables it again.
                fragment.fab.isEnabled = false
                // The result comes back to the fragment under request code 111.
                fragment.startActivityForResult(chooser, 111)
            }

            else -> c_2.S(target as AnnouncementsNotificationsFragment).navigateUp()
        }
    }
}
