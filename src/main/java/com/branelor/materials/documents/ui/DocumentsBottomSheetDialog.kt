package com.branelor.materials.documents.ui

import android.app.Dialog
import android.os.Bundle

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.branelor.materials.documents.ui.models.DocumentOptions

import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

import app.documents.binding.DocumentOptionsBinding

import app.download.PermissionChecker
import app.documents.DocumentAction2
import app.documents.DownloadDocument

import androidx.activity.result.contract.ActivityResultContracts

import app.callbacks2.DocumentsSheetClickListener
import app.chat.messages.BackKeyDismissListener

@AndroidEntryPoint
class DocumentsBottomSheetDialog : Hilt_DocumentsBottomSheetDialog() {

    lateinit var binding: DocumentOptionsBinding
    lateinit var documentOptions: DocumentOptions
    lateinit var documentClickListener: (DocumentAction2) -> Unit
    /**
     * Must be set, with documentOptions and documentClickListener, before the sheet is shown;
     * onCreateView reads documentOptions straight away.
     */
    var isPreviewMode = false
    var showShareAction = false
    lateinit var permissionsManager: PermissionChecker

    /**
     * Registered as a field so the launcher exists before the fragment is created, which
     * registration requires.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            // CallbackDispatcher's case 0 (R8-merged, not in the build), copied: a granted storage
            // permission dismisses the sheet and downloads the document.
            if (granted) {
                dialog?.dismiss()
                documentClickListener.invoke(DownloadDocument(documentOptions))
            }
        }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // Recreated by the system (after a rotation), the sheet has lost its document and its
        // listener, which only its opener sets: it closes instead.
        if (!::documentOptions.isInitialized) {
            dismiss()
            return android.view.View(inflater.context)
        }
        binding = DocumentOptionsBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            options = documentOptions
        }
        return binding.root
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?
    ) {
        if (!::binding.isInitialized) return
        if (isPreviewMode) {
            // Open link (the downloadButton field, action 3) appears in preview mode only when the
            // caller offers it and the host is not the preview screen.
            binding.downloadButton.isVisible = showShareAction && parentFragment !is DocumentPreviewFragment
            binding.openButton.isGone = true
            binding.moreButton.isGone = true

            // Folders and links cannot be downloaded (the shareButton field, action 0) in preview mode.
            if (documentOptions.isFolder || documentOptions.isLink) {
                binding.shareButton.isGone = true
            }
        } else {
            // Details (the copyButton field, action 1) is offered only in preview mode.
            binding.copyButton.isGone = true
        }

        // The number picks which action each shared listener type runs, one per button.
        binding.shareButton.setOnClickListener(DocumentsSheetClickListener(this, 0))
        binding.copyButton.setOnClickListener(DocumentsSheetClickListener(this, 1))
        binding.moreButton.setOnClickListener(DocumentsSheetClickListener(this, 2))
        binding.downloadButton.setOnClickListener(DocumentsSheetClickListener(this, 3))
        binding.openButton.setOnClickListener(DocumentsSheetClickListener(this, 4))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnKeyListener(BackKeyDismissListener(2, this))

        return dialog
    }

    companion object {
        /** The sheet for [doc]: its actions go to [listener]; [showShareAction] offers its link. */
        fun newInstance(
            doc: DocumentOptions,
            listener: (DocumentAction2) -> Unit,
            isPreviewMode: Boolean,
            showShareAction: Boolean
        ) = DocumentsBottomSheetDialog().apply {
            documentOptions = doc
            documentClickListener = listener
            this.isPreviewMode = isPreviewMode
            this.showShareAction = showShareAction
        }
    }
}
