package com.branelor.attachments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.bindings.ButtonRowBinding
import dagger.hilt.android.AndroidEntryPoint
import app.audio.DispatchersProvider
import app.attachments.coroutines.AttachmentEventHandler
import app.attachments.coroutines.Link
import app.ui.controls.ViewUtils
import com.branelor.attachments.provider.domain.Attachment
import files.AttachmentFileType
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.attachments.coroutines.AttachmentPickerViewModel
import app.attachments.coroutines.AttachmentResultCallback
import app.attachments.coroutines.AttachmentsCallback
import app.attachments.coroutines.AttachmentsClickListener
import app.attachments.coroutines.buttonStateCoroutine
import app.attachments.coroutines.showDialogCoroutine
import app.attachments.coroutines.showMessageCoroutine
import app.attachments.coroutines.showSecondMessageCoroutine
import app.imageedit.ImageEdit
import preferences.SharedPreferencesManager
import utils.collectWithLifecycle

@AndroidEntryPoint
class AttachmentsBottomSheetDialog : Hilt_AttachmentsBottomSheetDialog() {
    lateinit var binding: ButtonRowBinding

    @Inject
    lateinit var dispatchers: DispatchersProvider

    @Inject
    lateinit var preferences: SharedPreferencesManager

    lateinit var attachmentListener: (List<Attachment>) -> Unit
    lateinit var linkListener: (List<Link>?) -> Unit
    lateinit var statusListener: (Boolean, String) -> Unit
    lateinit var imagePicker: ActivityResultLauncher<PickVisualMediaRequest>

    val viewModel: AttachmentPickerViewModel by viewModels()

    var onImagesPicked: (List<ImageEdit>) -> Unit = {}

    val documentLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AttachmentResultCallback(this, 0))
    val cameraLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AttachmentResultCallback(this, 1))
    val videoLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AttachmentResultCallback(this, 2))

    /**
     * Opens the content only to read its length; a missing descriptor gives 0, and the descriptor
     * is closed again before returning.
     */
    fun getFileSize(uri: Uri): Long {
        val fileDescriptor = requireContext().contentResolver.openAssetFileDescriptor(uri, "r")
        val fileSize = fileDescriptor?.length ?: 0L
        fileDescriptor?.close()
        return fileSize
    }

    /**
     * Checks if the attachment is allowed based on its file type and size.
     *
     * @param uri The URI of the file to check.
     * @return `true` if the file is allowed, `false` otherwise.
     */
    fun getIsAttachmentAllowed(uri: Uri): Boolean {
        val fileDescriptor =
            requireContext().contentResolver.openAssetFileDescriptor(
                uri,
                "r"
            )
        // use closes the descriptor on every return path below, including the early rejections; a
        // null descriptor is allowed here.
        fileDescriptor.use {
            val context = requireContext()
            val type = context.contentResolver.getType(uri)
            // Prefers the resolver's MIME type; when the type is unknown the extension comes from
            // the URI text, and an unmapped type gives an empty extension.
            val fileExtension =
                if (type != null) {
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: ""
                } else {
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                }

            if (!AttachmentFileType.isAllowedExtension(fileExtension)) {
                ViewUtils.showSnackbar(binding.root, 2132017556, true)
                lifecycleScope.launch(dispatchers.main) { showMessageCoroutine(this@AttachmentsBottomSheetDialog) }
                return false
            }
            // Files larger than 200 MB are rejected
            if (fileDescriptor != null && fileDescriptor.length <= 200000000L) {
                return true
            }
            ViewUtils.showSnackbar(binding.root, 2132017555, true)
            lifecycleScope.launch(dispatchers.main) { showSecondMessageCoroutine(this@AttachmentsBottomSheetDialog) }
            return false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater passed in is ignored; a fresh one is built from the fragment context.
        val inflater: LayoutInflater = LayoutInflater.from(requireContext())
        binding = ButtonRowBinding.inflate(inflater)

        binding.mViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // The buttons as the binding and the callbacks below treat them: the first and fifth (camera
        // and gallery) follow the images limit, the third and fourth (link and Drive link) the links
        // limit, the second (document) the documents limit, the sixth (video) the "showVideo"
        // argument.
        binding.firstButton.setOnClickListener(AttachmentsClickListener(this, 0))

        binding.fifthButton.setOnClickListener(AttachmentsClickListener(this, 1))

        binding.sixthButton.setOnClickListener(AttachmentsClickListener(this, 2))

        binding.secondButton.setOnClickListener(AttachmentsClickListener(this, 3))

        binding.thirdButton.setOnClickListener(AttachmentsClickListener(this, 4))

        binding.fourthButton.setOnClickListener(AttachmentsClickListener(this, 5))
        // Registered per view lifecycle, so observers are dropped when the view is destroyed and
        // re-added on recreation.
        viewModel.hasLinks.observe(viewLifecycleOwner, Observer(AttachmentsCallback(this, 4)))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Missing limits read as 0 because getInt defaults to 0.
        viewModel.maxImages = requireArguments().getInt("imagesLimit")
        viewModel.maxDocuments = requireArguments().getInt("documentsLimit")
        viewModel.maxAttachments = requireArguments().getInt("formsAttachmentLimit")

        // Preselected attachments are appended, not replacing any already held by the view model,
        // which outlives view recreation.
        requireArguments().getParcelableArrayList<Attachment>("attachmentsList")?.let {
            viewModel.attachments.addAll(it)
            viewModel.updateImageSelection(viewModel.attachments)
        }

        requireArguments().getString("sectionName")?.let {
            viewModel.currentFolder.value = it
        }

        requireArguments().getParcelableArrayList<Link>("linksList")?.let {
            viewModel.linkList.value = it
            viewModel.checkLimit(it)
        }
        // "hideLinks" hides the link buttons (the binding shows them while loaded is true).
        viewModel.loaded.value = !requireArguments().getBoolean("hideLinks")
        // The sixth (video) button shows for the "showVideo" argument.
        viewModel.uploading.value = requireArguments().getBoolean("showVideo")

        viewModel.limitReachedLive.observe(viewLifecycleOwner, Observer(AttachmentsCallback(this, 5)))

        viewModel.imagesOnlyLive.observe(viewLifecycleOwner, Observer(AttachmentsCallback(this, 6)))

        viewModel.state.collectWithLifecycle(viewLifecycleOwner) { buttonStateCoroutine(this, it) }

        viewModel.uploadError.observe(viewLifecycleOwner, Observer(AttachmentsCallback(this, 7)))

        viewModel.events.collectWithLifecycle(viewLifecycleOwner) { AttachmentEventHandler(this).handle(it) }

        viewModel.loadingLive.observe(viewLifecycleOwner, Observer(AttachmentsCallback(this, 8)))

        // The picker contract depends on slots remaining when the view is created: more than 1
        // allows multi-select capped at that count, otherwise single select. For example, 3 free
        // slots lets the user pick up to 3 images.
        imagePicker = if (viewModel.getRemainingSlots() > 1) {
            registerForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(viewModel.getRemainingSlots()),
                AttachmentResultCallback(this, 3)
            )
        } else {
            registerForActivityResult(
                ActivityResultContracts.PickVisualMedia(),
                AttachmentResultCallback(this, 4)
            )
        }

    }

    /**
     * Listeners fire after the dialog is dismissed, and must all be assigned first or lateinit
     * access throws. statusListener runs only when a status exists.
     */
    override fun dismiss() {
        super.dismiss()
        attachmentListener(viewModel.attachedFiles)
        linkListener(viewModel.links.value)
        viewModel.status.value?.let {
            statusListener(it.first, it.second)
        }
    }

    /**
     * Retrieves the display name of a file from the provided URI.
     *
     * @param uri The URI of the file.
     * @return The display name of the file or an empty string if it could not be retrieved.
     */
    fun getFileName(uri: Uri): String {
        // The display name column wins over the last path segment; if neither yields a name the
        // result is an empty string.
        val cursor = requireContext().contentResolver.query(uri, null, null, null, null)
        val displayName = cursor?.use {
            val columnIndex = it.getColumnIndex("_display_name")
            // An empty result or a missing column gives null, so the path name is used instead.
            if (columnIndex >= 0 && it.moveToFirst()) it.getString(columnIndex) else null
        }
        val pathName = uri.path?.let { File(it).name }
        return displayName ?: pathName ?: ""
    }

    // Until the "share_images_dialog" flag is stored, the permission flow runs instead of the picker
    fun openImagePicker(onResult: (List<ImageEdit>) -> Unit, skipPicker: Boolean) {
        if (!preferences.getBoolean("share_images_dialog", false)) {
            lifecycleScope.launch { showDialogCoroutine(this@AttachmentsBottomSheetDialog, onResult, skipPicker) }
        } else {
            // Kept so the picker result callback can hand the chosen URIs to the caller.
            onImagesPicked = onResult
            if (!skipPicker) {
                imagePicker.launch(PickVisualMediaRequest())
            } else {
                onResult(emptyList())
            }
        }
    }

    /** The loading state: while a file uploads the sheet may not be dismissed. */
    fun setLoading(isCancelable: Boolean) {
        this.isCancelable = isCancelable
    }
}
