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

import androidx.activity.result.contract.ActivityResultContracts

import app.chat.messages.BackKeyDismissListener

import app.layout.filters.DialogShowListener

import app.callbacks2.CallbackDispatcher
import app.callbacks2.DocumentsSheetClickListener

@AndroidEntryPoint
class DocumentsBottomSheetDialog : Hilt_DocumentsBottomSheetDialog() {

    lateinit var binding: DocumentOptionsBinding
    lateinit var documentOptions: DocumentOptions
    lateinit var documentClickListener: (DocumentOptions) -> Unit
    /**
     * Must be set, with documentOptions and documentClickListener, before the sheet is shown;
     * onCreateView reads documentOptions straight away.
     */
    var isPreviewMode = false
    var showShareAction = false
    var onDismissListener: PermissionChecker? = null

    /**
     * Registered as a field so the launcher exists before the fragment is created, which
     * registration requires.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CallbackDispatcher(0, this))

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?
    ): android.view.View {
        binding = DocumentOptionsBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            options = documentOptions
        }
        return binding.root
    }

    override fun onViewCreated(
        view: android.view.View
    ) {
        if (isPreviewMode) {
            // Download appears in preview mode only when sharing is allowed and the host is not
            // the preview screen.
            binding.downloadButton.isVisible = showShareAction && parentFragment !is DocumentPreviewFragment
            binding.openButton.isGone = true
            binding.moreButton.isGone = true

            // Folders and links cannot be shared from preview mode.
            if (documentOptions.isFolder || documentOptions.isLink) {
                binding.shareButton.isGone = true
            }
        } else {
            // Copy is offered only in preview mode.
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

        dialog.setOnShowListener(DialogShowListener(dialog, this, 2))
        dialog.setOnKeyListener(BackKeyDismissListener(2, this))

        return dialog
    }
}
