package app.imageedit

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject

/**
 * The image editor's state: the images being edited, the one selected (and its position), whether
 * the crop frame is on ([isBusy]), the file of the photo being taken or loaded ([imageFile]) and the
 * add row's requests.
 */
@HiltViewModel
class ImageEditorViewModel @Inject constructor() : ViewModel() {
    val images = MutableLiveData<ArrayList<ImageEdit>>(arrayListOf())
    val selectedImage = MutableLiveData<ImageEdit?>()
    val position = MutableLiveData<Int>()
    val isBusy = MutableLiveData(false)

    /** The position of the add row tapped: the editor asks where the next image comes from. */
    val addImageRequest = MutableLiveData<Int>()

    lateinit var imageFile: File

    /** The file of the image being cropped, whose edit takes the crop's result. */
    private var pendingFile: File? = null

    /** Marks [edit] as the one selected (the others not), with its position. */
    fun selectImage(edit: ImageEdit?) {
        images.value?.forEach { it.selected = it == edit }
        position.value = edit?.position
        selectedImage.value = edit
    }

    /** Drops the image at [index] (deleted, or failed to load) and selects the one now there, or the last. */
    fun removeImage(index: Int) {
        val list = images.value ?: return
        if (index !in list.indices) return
        list.removeAt(index)
        list.forEachIndexed { i, edit -> edit.position = i }
        images.value = list
        selectImage(list.getOrNull(index.coerceAtMost(list.size - 1)))
    }

    fun setPendingFileForUpdate(file: File) {
        pendingFile = file
    }

    /** The crop's result [uri] replaces that of the edit whose file is pending (else the selected one). */
    fun updateImageUri(uri: Uri) {
        val edit = images.value?.firstOrNull { it.imageFile == pendingFile } ?: selectedImage.value ?: return
        edit.uri = uri
        images.value = images.value
    }

    /** A crop saved to [imageFile] (an edit that had no file): the selected edit takes the file and its [uri]. */
    fun setCapturedUri(uri: Uri) {
        selectedImage.value?.imageFile = imageFile
        pendingFile = imageFile
        updateImageUri(uri)
    }
}
