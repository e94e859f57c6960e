/*
 * Shows one chat thread of a ward in a bottom sheet dialog that opens at full height. show stores
 * threadUI and wardId both in fields and in the arguments bundle, and onCreate reads them back
 * from the arguments, so the values also come back after the fragment is recreated. onCreateDialog
 * runs before onCreateView, so wardId is already set when the view model is asked for the user
 * name. onCreateView then hosts a nav graph that starts with the thread. On dismiss, the shared
 * view model updates read state and marks notifications seen.
 */
package com.branelor.notification.center.ui.messages

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.notification.center.R
import dagger.hilt.android.AndroidEntryPoint
import app.activity.ActivityFilter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import layouts.NotificationCenterMessagesSheetBinding
import messages.SheetBackKeyListener
import app.notification.binding.NotificationCenterViewModel

@AndroidEntryPoint
class NotificationCenterMessagesBottomSheet : Hilt_NotificationCenterMessagesBottomSheet() {

    /**
     * Set by show or by onCreate from the arguments; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var threadUI: ThreadUI
    lateinit var wardId: String

    /**
     * Created in onCreateView; the show listener dereferences it with !!, which relies on the view
     * existing by the time the dialog is shown.
     */
    private var binding: NotificationCenterMessagesSheetBinding? = null
    lateinit var navController: NavController

    /** The center's view model (PagingSourceFactory's case 23: the parent fragment owns it). */
    private val viewModel by viewModels<NotificationCenterViewModel>({ requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or a missing key, the field keeps whatever show assigned or stays
        // unset.
        arguments?.let { args ->
            (args.get("thread") as? ThreadUI)?.let { threadUI = it }
            args.getString("wardId")?.let { wardId = it }
        }
        // Called in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NotificationCenterMessagesSheetBinding.inflate(inflater, container, false)

        // commitNow runs the transaction synchronously, so the NavHostFragment exists before its
        // navController is read just below.
        val navHostFragment = NavHostFragment()
        childFragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment, navHostFragment)
            .commitNow()
        navHostFragment.navController.run {
            // The graph's start destination receives these values, for example wardId and
            // ui_source set to notification_center.
            setGraph(
                this.navInflater.inflate(R.xml.inbox_nav_graph),
                bundleOf(
                    "showNotificationCenterHeader" to true,
                    "thread" to threadUI,
                    "wardId" to wardId,
                    "ui_source" to "notification_center"
                )
            )
        }
        navController = navHostFragment.navController

        return binding!!.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Needs wardId to be initialized already, which onCreate or show has done.
        viewModel.loadUserName(wardId)
        // DialogShowListener's variant 4 (an R8-merged group out of the build), copied: the sheet
        // opens expanded to the full height.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            // A height of -1 is MATCH_PARENT, applied to the sheet and to each wrapper layout.
            bottomSheet.layoutParams.height = -1
            binding!!.coordinatorLayout.layoutParams.height = -1
            binding!!.cardView.layoutParams.height = -1
            binding!!.frameLayout.layoutParams.height = -1
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Dragging down then hides the sheet instead of stopping at the collapsed height.
            behavior.skipCollapsed = true
        }
        dialog.setOnKeyListener(SheetBackKeyListener(this, dialog))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Read status is updated only under the unread filter, while notifications are marked seen
        // under every filter before the dismissal continues.
        if (viewModel.filterState.value == ActivityFilter.ACTIVITY_FILTER_UNREAD) {
            viewModel.updateReadStatus()
        }
        viewModel.markNotificationsSeen()
        super.onDismiss(dialog)
    }

    companion object {
        /** Opens [threadUI] of the ward [wardId] in the sheet. */
        fun show(fragmentManager: FragmentManager, threadUI: ThreadUI, wardId: String) {
            NotificationCenterMessagesBottomSheet().apply {
                this.threadUI = threadUI
                this.wardId = wardId
                // The bundle lets onCreate restore both values after recreation.
                arguments = bundleOf("thread" to threadUI, "wardId" to wardId)
            }.show(fragmentManager, "NotificationCenterMessagesBottomSheet")
        }
    }
}
