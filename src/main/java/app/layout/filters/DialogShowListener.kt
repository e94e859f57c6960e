/*
 * Runs one-time setup when a bottom-sheet dialog is shown, with the variant number choosing which
 * of six fragment types the stored fragment is cast to and which setup runs. Each branch looks up
 * views in the dialog by id. It then either inflates a footer or button into the dialog's
 * container, or stretches the sheet to full height. Some branches post a Runnable so that work
 * runs from the view's message queue after the new view has been added. A variant that does not
 * match the fragment's real type fails with ClassCastException at the cast.
 */
package app.layout.filters

import actions.FragmentClickListener
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.q_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.databinding2.ItemFooterBinding
import clicks.ViewClickListener
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import focus.FocusChangeListener
import footers.FiltersFooterBinding
import posts.FragmentRunnable
import search.SearchTextWatcher
import selectable.SelectableItem
import utils.orFalse

class DialogShowListener(
    dialog: BottomSheetDialog,
    @JvmField val fragment: BottomSheetDialogFragment,
    @JvmField val variant: Int,
) : DialogInterface.OnShowListener {

    @JvmField
    val dialog: Dialog = dialog

    override fun onShow(dialogInterface: DialogInterface?) {
        when (variant) {
            0 -> {
                val filtersDialog = fragment as FiltersBottomSheetDialog
                // The footer is inflated with attachToParent false and then added once with
                // addView; its viewModel is set before it is added.
                val group = dialog.findViewById<CoordinatorLayout>(2131362214)
                val inflater = LayoutInflater.from(filtersDialog.requireContext())
                val binding = DataBindingUtil.inflate<FiltersFooterBinding>(inflater, 2131558521, group, false, null).apply {
                    viewModel = filtersDialog.viewModel
                }
                group.addView(binding.root)
                // Posting to the footer's root defers the q_2 task until after the footer has been
                // added.
                binding.root.post(q_2(29, filtersDialog, binding))
            }
            1 -> {
                val removeFlagDialog = fragment as RemoveMessageFlagBottomSheetDialog
                val bottomSheet = dialog.findViewById<View>(2131362283)
                // The sheet is changed only when the id lookup finds it; otherwise the dialog is
                // left as it is.
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.r0 = false
                    removeFlagDialog.view?.requestLayout()
                }
            }
            2 -> {
                val documentsDialog = fragment as DocumentsBottomSheetDialog
                val bottomSheet = dialog.findViewById<View>(2131362283)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.r0 = false
                    documentsDialog.view?.requestLayout()
                }
            }
            3 -> {
                val newsDialog = fragment as NewsDetailsDialogFragment
                // The container comes from the dialogInterface argument, not the stored dialog,
                // and the fab is added only if that lookup is non-null. The click listener and
                // posted FragmentRunnable are attached to the fab either way.
                val container = (dialogInterface as BottomSheetDialog).findViewById<CoordinatorLayout>(2131362214)
                val bottomSheet = dialog.findViewById<View>(2131362283)
                val context = newsDialog.requireContext()
                val inflater = LayoutInflater.from(context)
                newsDialog.fab = inflater.inflate(2131558518, container, false) as FloatingActionButton
                container?.addView(newsDialog.fab)
                newsDialog.fab.setOnClickListener(ViewClickListener(28, newsDialog))
                newsDialog.fab.post(FragmentRunnable(1, newsDialog))
                // The full-screen layout applies only when the article asks for it and the sheet
                // was found. The sheet, scroll view and content all get height -1, which is
                // MATCH_PARENT, and fillViewport lets the scroll content stretch to that height.
                if (newsDialog.newsArticle.shouldOpenFullScreen && bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    bottomSheet.layoutParams.height = -1
                    newsDialog.binding.scrollView.layoutParams.height = -1
                    newsDialog.binding.contentView.layoutParams.height = -1
                    newsDialog.binding.scrollView.isFillViewport = true
                    val flWebviewNews = newsDialog.binding.flWebviewNews
                    val layoutParams = flWebviewNews.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.l = newsDialog.binding.anchorView.id
                    // Assigning layoutParams back, rather than only changing them in place, makes
                    // the view pick up the new constraint on its next layout.
                    flWebviewNews.layoutParams = layoutParams
                    behavior.L(3)
                }
            }
            4 -> {
                val messagesSheet = fragment as NotificationCenterMessagesBottomSheet
                val bottomSheet = dialog.findViewById<View>(2131362283)
                // The sheet and all three binding views are forced to MATCH_PARENT; the !! on
                // _binding throws NullPointerException if the binding is null when the dialog
                // shows.
                bottomSheet.layoutParams.height = -1
                (messagesSheet._binding!!.coordinatorLayout as CoordinatorLayout).layoutParams.height = -1
                (messagesSheet._binding!!.cardView as MaterialCardView).layoutParams.height = -1
                (messagesSheet._binding!!.frameLayout as FrameLayout).layoutParams.height = -1
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.L(3)
                behavior.q0 = true
                messagesSheet.view?.requestLayout()
            }
            else -> {
                val selectionDialog = fragment as SelectionBottomSheetDialog
                val group = dialog.findViewById<CoordinatorLayout>(2131362214)
                val inflater = LayoutInflater.from(selectionDialog.requireContext())
                val footer = DataBindingUtil.inflate<ItemFooterBinding>(inflater, 2131558719, group, false, null)
                selectionDialog.viewModel
                // doneBinding is set before the footer is added and the runnable is posted, so
                // later reads of it see this footer.
                selectionDialog.doneBinding = footer
                group.addView(footer.root)
                selectionDialog.doneBinding.root.post(FragmentRunnable(2, selectionDialog))
                if (selectionDialog.viewModel.useAlternateDoneText.value as Boolean) {
                    selectionDialog.doneBinding.actionButton.text = selectionDialog.z(2132018052)
                }
                // Search setup runs only when isSearchEnabled, passed through orFalse, is true;
                // otherwise the search field keeps its current visibility and gets no listeners.
                if (selectionDialog.viewModel.isSearchEnabled.value.orFalse()) {
                    val tilSearch = selectionDialog.binding.tilSearch
                    tilSearch.visibility = if (selectionDialog.viewModel.isSearchEnabled.value.orFalse()) View.VISIBLE else View.GONE
                    selectionDialog.binding.nameInput.setOnFocusChangeListener(FocusChangeListener(0, selectionDialog))
                    // The items are copied from the adapter's current list at show time, so the
                    // watcher gets that copy; items submitted to the adapter later are not in it.
                    val items = selectionDialog.adapter.currentList.map { it as SelectableItem }
                    selectionDialog.binding.nameInput.addTextChangedListener(SearchTextWatcher(4, items, selectionDialog))
                }
                selectionDialog.doneBinding.actionButton.setOnClickListener(FragmentClickListener(6, selectionDialog))
            }
        }
    }
}
