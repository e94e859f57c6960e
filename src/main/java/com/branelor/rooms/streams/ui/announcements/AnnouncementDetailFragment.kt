/*
 * Shows one announcement in a dialog styled with rounded corners. The companion show sets the
 * announcement and ward ids on a new instance before showing it. onViewCreated then asks
 * AnnouncementDetailViewModel to load them and hands each value of its three observed streams to
 * AnnouncementBinder or AnnouncementDetailCallback, which call back into this fragment, for
 * example through setupBody or showTranslation. setupBody renders HTML into the subtitle view and
 * sends tapped links to AndroidHelpers.openLink. The activity-wide LoadingViewModel is set to
 * false while the sheet's view exists and back to true on dismiss.
 */
package com.branelor.rooms.streams.ui.announcements

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import announcement.AnnouncementDetailListener
import announcementbinding.FragmentAnnouncementDetailBinding
import app.announcements.detail.AnnouncementBinder
import app.announcements.detail.AnnouncementDetailCallback
import app.announcements.detail.AnnouncementDetailViewModel
import app.frame.AndroidHelpers
import app.attachments.list.AttachmentsAdapter
import app.ui.controls.LoadingViewModel
import com.branelor.rooms.streams.R
import dagger.hilt.android.AndroidEntryPoint
import linkmovement.LinkClickMovementMethod

@AndroidEntryPoint
class AnnouncementDetailFragment : Hilt_AnnouncementDetailFragment() {

    /**
     * Scoped to the activity, so the isLoading calls here reach anything else that shares this
     * LoadingViewModel.
     */
    val sharedViewModel by activityViewModels<LoadingViewModel>()
    val viewModel by viewModels<AnnouncementDetailViewModel>()

    /**
     * Set by show before the dialog is shown; onViewCreated passes it, with sourceId, to
     * getAnnouncement.
     */
    var announcementId: String = ""
    var sourceId: String? = null
    var announcementCancelListener: AnnouncementDetailListener? = null
    private var translatedText: String = ""
    /** A class name that AnnouncementBinder shows in place of the announcement's own. */
    var classGroupName: String = ""
    lateinit var binding: FragmentAnnouncementDetailBinding
    lateinit var fileAdapter: AttachmentsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is built, so it belongs in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.RoundedCornersDialog)
        // Created once per fragment, so a recreated view reuses it; onViewCreated attaches it to
        // each new list.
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
        // Runs on every view creation, so a recreated view loads the announcement again.
        viewModel.getAnnouncement(announcementId, sourceId)

        sharedViewModel.isLoading(false)

        binding.attachmentsList.adapter = fileAdapter
        // The translated-by label stays hidden until a translation is shown.
        binding.translatedBy.visibility = View.GONE

        // The loaded announcement fills the sheet; a failed load (true) closes it as deleted; a
        // translated body replaces the shown one.
        val binder = AnnouncementBinder(this)
        viewModel.seenState.observe(viewLifecycleOwner) { binder(it) }
        val onError = AnnouncementDetailCallback(this, 0)
        viewModel.translationState.observe(viewLifecycleOwner) { onError(it) }
        val onTranslated = AnnouncementDetailCallback(this, 2)
        viewModel.notificationState.observe(viewLifecycleOwner) { onTranslated(it) }
    }

    override fun onCancel(dialog: DialogInterface) {
        // A cancel (back press or outside tap) reports clearAnnouncement(false) before dismissing;
        // onDismiss still runs afterwards.
        announcementCancelListener?.clearAnnouncement(false)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with the isLoading(false) call in onViewCreated.
        sharedViewModel.isLoading(true)
    }

    fun setupBody(html: String) {
        with(binding.subtitleView) {
            // From API 24 the flagged fromHtml is used; older releases only have the one-argument
            // form.
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html)
            }
            // A new movement method is made per call; a tapped link is opened with requireContext,
            // so the fragment must still be attached when the link is tapped.
            movementMethod = LinkClickMovementMethod().apply {
                callback = object : LinkClickMovementMethod.ClickCallback {
                    override fun onLinkClicked(link: String) {
                        AndroidHelpers.openLink(requireContext(), link)
                    }
                }
            }
        }
    }

    private fun showAnnouncementContent(html: String) {
        binding.toolbar.menu.getItem(0).isVisible = true
        binding.toolbar.menu.getItem(1).isVisible = false
        binding.translatedBy.visibility = View.GONE
        setupBody(html)
    }

    /** Shows the translated body (the toolbar and label are switched by AnnouncementDetailCallback). */
    fun showTranslation(text: String) {
        translatedText = text
        setupBody(text)
    }

    companion object {
        /**
         * Opens the sheet of announcement [id] for ward [wardId] (null: the user's own), telling
         * [listener] when it is cancelled. The class comes with the announcement's details.
         */
        fun show(
            fm: FragmentManager,
            id: String,
            listener: AnnouncementDetailListener?,
            classId: String,
            wardId: String?,
        ) {
            // The ids and listener are plain fields set here, before show adds the fragment under
            // its class's simple name.
            AnnouncementDetailFragment().apply {
                announcementId = id
                sourceId = wardId
                announcementCancelListener = listener
            }.show(fm, AnnouncementDetailFragment::class.java.simpleName)
        }

        /** Puts [text] on the clipboard and says so. */
        fun copyToClipboard(fragment: AnnouncementDetailFragment, text: String) {
            val clipboard =
                fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is the announcement_copy string; the toast then confirms the copy.
            clipboard.setPrimaryClip(ClipData.newPlainText(fragment.getString(R.string.announcement_copy), text))
            Toast.makeText(fragment.requireContext(), R.string.announcement_copied, Toast.LENGTH_SHORT).show()
        }
    }
}
