/*
 * Previews the document from the navigation arguments: audio and video play in an ExoPlayer,
 * anything else loads in a WebView, and the toolbar's more button opens the options bottom sheet.
 * The player lives from onStart to onStop on API above 23 and from onResume to onPause below that.
 * releasePlayer saves the item index, position and play-when-ready flag in the view model, and
 * initPlayer restores them, so playback resumes after a stop or a rotation. Download, error, form
 * and share states from the view model go to its onDocumentLoadedListener.
 */
package com.branelor.materials.documents.ui


import androidx.media3.common.MediaItem

import androidx.media3.common.util.Util

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.widget.ImageButton

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import androidx.media3.exoplayer.ExoPlayer

import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.models.DocumentOptions
import app.documents.DocumentAction2

import dagger.hilt.android.AndroidEntryPoint

import app.documents.binding.WebDocumentBinding

import app.download.DocumentMimeType
import app.download.DownloadManagerHelper

import javax.inject.Inject

import screens.DefaultWebViewClient
import app.callbacks2.DocumentPreviewClickListener
import app.callbacks2.DocumentPreviewObserver
import app.callbacks2.DocumentPreviewFragmentArgs
import screens.DocumentPreviewState
import app.callbacks2.DocumentPreviewViewModel
import app.callbacks2.PreviewWebViewClient

@AndroidEntryPoint
class DocumentPreviewFragment : Hilt_DocumentPreviewFragment<WebDocumentBinding>() {

    var selectedDocument = DocumentOptions()

    @Inject
    lateinit var downloadFileManager: DownloadManagerHelper

    override fun getLayoutId() = R.layout.web_document

    val navArgs: DocumentPreviewFragmentArgs by navArgs()
    val previewViewModel: DocumentPreviewViewModel by viewModels()

    /**
     * Given to the bottom sheet as its click listener, so the sheet's actions reach this fragment
     * through DocumentPreviewObserver.
     */
    private val optionsMenuListener: (DocumentAction2) -> Unit = DocumentPreviewObserver(this, 0)

    /**
     * Null whenever no player is live; onResume and releasePlayer rely on that.
     */
    var player: ExoPlayer? = null

    override fun onDestroy() {
        super.onDestroy()
        downloadFileManager.unregister(requireActivity())
    }

    override fun setupViews() {
        binding.documentOptions = navArgs.document

        // A missing MIME type falls back to UNDEFINED's string before the checks below.
        val mimeType = navArgs.document.mimeType ?: DocumentMimeType.UNDEFINED.toString()
        // The web view is used unless the type is a video content type, a video extension, an
        // audio content type or the literal "wav"; for example "wav" skips this branch and keeps
        // the player view.
        if (!DocumentMimeType.VIDEO.containsContentType(mimeType) && !DocumentMimeType.VIDEO.matchesExtension(mimeType)
            && !DocumentMimeType.AUDIO.containsContentType(mimeType) && mimeType != "wav"
        ) {
            binding.playerView.visibility = View.GONE
            binding.webClient = PreviewWebViewClient(this@DocumentPreviewFragment, binding)
        } else {
            // Media documents still get a web client, but the web view and its progress bar are
            // hidden so only the player shows.
            binding.webClient = DefaultWebViewClient()
            binding.webView.isVisible = false
            binding.progressBar.isVisible = false
        }

        binding.toolbar.setNavigationOnClickListener(DocumentPreviewClickListener(this, 0))

        // Each tap builds a new sheet in preview mode for this document; returning true marks the
        // click as consumed.
        binding.toolbar.menu.findItem(R.id.more_button_icon).setOnMenuItemClickListener {
            val documentsBottomSheetDialog = DocumentsBottomSheetDialog().apply {
                isPreviewMode = true
                documentOptions = navArgs.document
                documentClickListener = optionsMenuListener
            }
            documentsBottomSheetDialog.show(requireActivity().supportFragmentManager, "")
            true
        }

        subscribeUI()
    }

    override fun getViewModel() = previewViewModel

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onStart() {
        super.onStart()
        // From API 24 a stopped-but-unpaused window can stay visible in multi-window, so the
        // player follows onStart and onStop there; older versions follow onResume and onPause.
        if (Util.SDK_INT > 23) {
            initPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // On API 24 and above the null check keeps a second player from being built over the one
        // onStart made.
        if ((Util.SDK_INT <= 23 || player == null)) {
            initPlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) {
            releasePlayer()
        }
    }

    /**
     * Builds a fresh player for the document URL and restores the saved index, position and
     * play-when-ready flag before prepare(); the first run uses the view model's starting values.
     */
    private fun initPlayer() {
        val builder = ExoPlayer.Builder(requireContext())
        // a builder may build only one player
        player = builder.build().also { exoPlayer ->
            val url = navArgs.document.url
            binding.playerView.player = exoPlayer
            val mediaItem = MediaItem.fromUri(Uri.parse(url))
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.setPlayWhenReady(previewViewModel.hasLoaded)
            exoPlayer.seekTo(previewViewModel.currentWindowId, previewViewModel.currentTimeInMillisecond)
            exoPlayer.prepare()

            // The !! throws if the layout has no exo_fullscreen_screen_icon, so the player layout
            // must define it.
            val fullscreenScaleModeButton = binding.root.findViewById<ImageButton>(R.id.exo_fullscreen_screen_icon)!!
            // The full-screen button plays on in the video player, from the current position.
            fullscreenScaleModeButton.setOnClickListener(DocumentPreviewClickListener(this, 1))
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun releasePlayer() {
        // Saves the playback state before release so the next initPlayer resumes from it; does
        // nothing when no player exists.
        player?.run {
            previewViewModel.currentWindowId = currentMediaItemIndex
            previewViewModel.currentTimeInMillisecond = currentPosition
            previewViewModel.hasLoaded = playWhenReady
            release()
        }
        // Cleared so onResume's null check sees that no player is live.
        player = null
    }

    private fun subscribeUI() {
        // Two observers watch the same LiveData; this one passes each value's peekContent() to
        // DocumentPreviewObserver.
        previewViewModel.stateLiveData.observe(viewLifecycleOwner) { DocumentPreviewObserver(this, 2)(it.peekContent()) }
        // This one forwards only the four listed states to onDocumentLoadedListener; other values,
        // and a null listener, lead to no call.
        previewViewModel.stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is DocumentPreviewState.OnDownloadFile -> {
                    previewViewModel.onDocumentLoadedListener?.handleDownload()
                }
                is DocumentPreviewState.OnDownloadError -> {
                    previewViewModel.onDocumentLoadedListener?.handleDownloadError(it.message)
                }
                is DocumentPreviewState.OnFormResult -> {
                    previewViewModel.onDocumentLoadedListener?.handleFormResult(it.isSuccess)
                }
                is DocumentPreviewState.OnShareFile -> {
                    previewViewModel.onDocumentLoadedListener?.handleShare()
                }
            }
        }
    }

}
