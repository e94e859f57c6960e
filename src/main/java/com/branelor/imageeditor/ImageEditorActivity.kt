package com.branelor.imageeditor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.Observer
import alerts.ConfirmDialogBuilder
import app.audio.DispatchersProvider
import app.databinding.ImageEditorBinding
import app.imageedit.BitmapLoadTarget
import app.imageedit.CropEventListener
import app.imageedit.EditorActionHandler
import app.imageedit.EditsAdapter
import app.imageedit.ImageEdit
import app.imageedit.ImageEditorButtonClickListener
import app.imageedit.ImageEditorDialogClickListener
import app.imageedit.ImageEditorResultListener
import app.imageedit.ImageEditorStateHandler
import app.imageedit.ImageEditorViewModel
import app.imageedit.LoadImageUriCoroutine
import app.ui.controls.createFile
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.AndroidEntryPoint
import java.io.FileOutputStream
import javax.inject.Inject

/**
 * The image editor: the images picked (the intent's "images", each already in a file), or one from the camera or the gallery, each cropped or
 * rotated and given its alt text (required when "alt_description_required"); more are added up to "limit" (the add
 * row asks camera or gallery). Done answers the images under "images"; leaving asks to discard them.
 */
@AndroidEntryPoint
class ImageEditorActivity : Hilt_ImageEditorActivity<ImageEditorBinding>() {
    @Inject
    lateinit var dispatchers: DispatchersProvider

    val viewModel: ImageEditorViewModel by viewModels()

    var imageEditorAdapter: EditsAdapter? = null
    var maxThumbnailPositions = 1
    var altDescriptionRequired = true
    var openCameraOnStart = false

    /** The authority of the app's file provider, which hands the camera the photo's file. */
    val fileProviderAuthority = lazy { "$packageName.fileprovider" }

    val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ImageEditorResultListener(this, 0).onActivityResult(it) }
    val imagePicker: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { ImageEditorResultListener(this, 1).onActivityResult(it) }

    override fun getLayoutId() = R.layout.activity_image_editor

    override fun bindViewModel() {
        binding.toolbar.inflateMenu(R.menu.image_editor_menu)
        binding.toolbar.setOnMenuItemClickListener(ImageEditorResultListener(this, 2))
        binding.toolbar.setNavigationOnClickListener(ImageEditorButtonClickListener(this, 2))
        binding.cropButton.setOnClickListener(ImageEditorButtonClickListener(this, 0))
        binding.cancelCropButton.setOnClickListener(ImageEditorButtonClickListener(this, 1))
        binding.actionsContainer.setOnClickListener(ImageEditorButtonClickListener(this, 3))
        binding.cropImageView.setOnCropImageCompleteListener(CropEventListener(this))
        binding.cropImageView.setOnSetImageUriCompleteListener(CropEventListener(this))
        binding.descriptionInput.setOnEditorActionListener(EditorActionHandler(this))
        binding.descriptionInput.doAfterTextChanged { text ->
            val edit = viewModel.selectedImage.value ?: return@doAfterTextChanged
            if (edit.imageDescription == text.toString()) return@doAfterTextChanged
            edit.imageDescription = text.toString()
            imageEditorAdapter?.notifyItemChanged(edit.position)
            updateDoneButtonState()
        }
        viewModel.isBusy.observe(this, Observer(ImageEditorStateHandler(this, 0)))
        viewModel.isBusy.observe(this) { busy ->
            binding.cropButton.isVisible = busy
            binding.cancelCropButton.isVisible = busy
        }
        viewModel.selectedImage.observe(this, Observer(ImageEditorStateHandler(this, 3)))
        viewModel.selectedImage.observe(this, Observer(ImageEditorStateHandler(this, 7)))
        viewModel.images.observe(this, Observer(ImageEditorStateHandler(this, 6)))
        viewModel.addImageRequest.observe(this, Observer(ImageEditorStateHandler(this, 5)))
    }

    override fun handleIntentExtras() {
        maxThumbnailPositions = intent.getIntExtra("limit", 1)
        altDescriptionRequired = intent.getBooleanExtra("alt_description_required", true)
        openCameraOnStart = intent.getBooleanExtra("is_camera", false)
        // One image at a time: no list, nothing to delete.
        ImageEditorStateHandler(this, 2).invoke(intent.getBooleanExtra("is_multiple", false))
        if (viewModel.images.value.isNullOrEmpty()) {
            // The sheet's loaders (AttachmentUrisLoader, AttachmentUriLoader) copied each picked image to a file.
            val images = intent.getParcelableArrayListExtra<ImageEdit>("images").orEmpty()
            if (intent.getBooleanExtra("has_images", false) && images.isNotEmpty()) {
                images.forEachIndexed { i, edit -> edit.position = i }
                viewModel.images.value = ArrayList(images)
            } else {
                // No image yet: the camera or the gallery opens at once.
                ImageEditorStateHandler(this, 1).invoke(false)
            }
        }
    }

    /** Done is on once there is an image and, where alt text is required, each has one. */
    fun updateDoneButtonState() {
        val images = viewModel.images.value.orEmpty()
        binding.actionsContainer.isEnabled = images.isNotEmpty() &&
            (!altDescriptionRequired || images.all { it.imageDescription.isNotBlank() })
    }

    /** Asks whether to leave the editor, dropping the images. */
    fun showDiscardDialog() {
        val builder = ConfirmDialogBuilder(this)
        builder.setTitle(getString(R.string.image_editor_discard_title))
        builder.params.message = getString(R.string.image_editor_discard_message)
        builder.setNegativeAction(app.imageedit.DialogCancelClickListener(1))
        builder.setPositiveAction(ImageEditorDialogClickListener(this, 0))
        builder.create().show()
    }

    /** Turns the photo at [path] upright as its EXIF orientation says, rewriting the file. */
    fun fixImageOrientation(path: String) {
        val degrees = runCatching { ExifInterface(path).rotationDegrees }.getOrDefault(0)
        if (degrees == 0) return
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        val upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        FileOutputStream(path).use { upright.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    companion object {
        /**
         * The camera, taking the photo into a new file of the view model ([isCamera]; null where no camera app
         * answers), or the gallery's image chooser.
         */
        fun createImageIntent(activity: ImageEditorActivity, isCamera: Boolean): Intent? {
            if (!isCamera) return Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            activity.viewModel.imageFile = activity.applicationContext.createFile("photo${System.currentTimeMillis()}.jpg")
            val output = FileProvider.getUriForFile(activity, activity.fileProviderAuthority.value, activity.viewModel.imageFile)
            return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                .takeIf { it.resolveActivity(activity.packageManager) != null }
        }

        /** Shows the image at [uri] in the crop view; once loaded it joins the images, selected. */
        suspend fun loadImageUri(activity: ImageEditorActivity, uri: Uri?) = LoadImageUriCoroutine(uri, activity).run()

        /** Shows [edit] (its file, else its Uri) in the crop view; a failed load drops it. */
        fun loadThumbnail(activity: ImageEditorActivity, edit: ImageEdit?) {
            if (edit == null) return
            Glide.with(activity).asBitmap().load(edit.imageFile ?: edit.uri)
                .into(BitmapLoadTarget(activity, edit, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, 0))
        }
    }
}
