package com.branelor.rooms.streams.ui.announcements

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import announcementbinding.FragmentAnnouncementDetailBinding
import announcementdetail.AnnouncementCancelListener
import app.announcements.detail.AnnouncementDetailViewModel
import app.frame.AndroidHelpers
import app.attachments.list.AttachmentsAdapter
import app.ui.controls.LoadingViewModel
import dagger.hilt.android.AndroidEntryPoint
import linkmovement.LinkClickMovementMethod

/**
 * Dialog showing one announcement. announcementId, sourceId and announcementCancelListener are
 * plain fields, not arguments, so they must be set before the view is created and are not restored
 * when the fragment is recreated.
 */
@AndroidEntryPoint
class AnnouncementDetailFragment : Hilt_AnnouncementDetailFragment() {

    val sharedViewModel by activityViewModels<LoadingViewModel>()
    private val viewModel by viewModels<AnnouncementDetailViewModel>()

    var announcementId: String = ""
    var sourceId: String? = null
    var announcementCancelListener: AnnouncementCancelListener? = null
    private var translatedText: String = ""
    lateinit var binding: FragmentAnnouncementDetailBinding
    lateinit var fileAdapter: AttachmentsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.RoundedCornersDialog)
        fileAdapter = AttachmentsAdapter()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentAnnouncementDetailBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fetched on every view creation, so recreating the view reloads the announcement.
        viewModel.getAnnouncement(announcementId, sourceId)

        // Turns the shared loading flag off while this dialog is up; onDismiss turns it back on.
        sharedViewModel.isLoading(false)

        binding.attachmentsList.adapter = fileAdapter
        binding.translatedBy.visibility = View.GONE

        viewModel.translationState.observe(viewLifecycleOwner, {
            it.getContentIfNotHandled()?.run {
                when (this) {
                    is TranslationState.Translating -> {
                        // While translating, the body shows the loading string in place of the
                        // announcement text.
                        showAnnouncementContent(getString(R.string.loading))
                    }
                    is TranslationState.Translated -> {
                        translatedText = text
                        showAnnouncementContent(text)
                    }
                    else -> {}
                }
            }
        })
        viewModel.seenState.observe(viewLifecycleOwner, {
            it.getContentIfNotHandled()?.run {
                // A seen-state event reloads the announcement, except while announcementId still
                // holds its empty default.
                if (announcementId.isNotEmpty())
                    viewModel.getAnnouncement(announcementId, sourceId)
            }
        })

        viewModel.notificationState.observe(viewLifecycleOwner, {
            it.getContentIfNotHandled()?.run {
                when (this) {
                    is NotificationState.Success -> {
                    }
                    else -> {}
                }
            }
        })
    }

    override fun onCancel(dialog: DialogInterface) {
        // A cancel (back press or outside tap) reports setDismissed(false) before dismissing;
        // onDismiss still runs afterwards.
        announcementCancelListener?.setDismissed(false)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for both cancel and dismiss, so the loading flag is always restored.
        sharedViewModel.isLoading(true)
    }

    private fun setBodyHtml(html: String) {
        with(binding.subtitleView) {
            // FROM_HTML_MODE_LEGACY needs API 24; older devices use the deprecated one-argument
            // overload.
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html)
            }
            movementMethod = LinkClickMovementMethod().apply {
                callback = object : LinkClickMovementMethod.ClickCallback {
                    override fun onLinkClicked(link: String) {
                        // requireContext throws if the fragment is detached when the link is
                        // tapped.
                        AndroidHelpers.openLink(requireContext(), link)
                    }
                }
            }
        }
    }

    private fun showAnnouncementContent(html: String) {
        // The toolbar menu must hold at least two items, or getItem throws.
        binding.toolbar.menu.getItem(0).isVisible = true
        binding.toolbar.menu.getItem(1).isVisible = false
        binding.translatedBy.visibility = View.GONE
        setBodyHtml(html)
    }
}
