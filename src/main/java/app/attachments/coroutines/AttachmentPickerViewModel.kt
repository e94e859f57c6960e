package app.attachments.coroutines

import com.branelor.attachments.R
import android.graphics.BitmapFactory
import android.webkit.MimeTypeMap
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attachments.api.AttachmentsRepository
import app.audio.AttachmentMapper
import app.imageedit.ImageEdit
import app.subscriptions.SubscriptionsUseCase
import app.ui.controls.BaseViewModel
import app.ui.controls.ViewUtils
import app.utils.CollectionUtils
import app.utils.MimeCategory
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class AttachmentPickerViewModel(
    private val repository: AttachmentsRepository,
    private val mapper: AttachmentMapper,
    private val getSubscriptionsUseCase: SubscriptionsUseCase,
) : BaseViewModel<ButtonState>() {

    var maxImages = 0
    var maxDocuments = 0
    var maxAttachments = 0

    private var pendingUploads = 0

    private val attachments = ArrayList<Attachment>()
    val attachedFiles: ArrayList<Attachment> = attachments

    private val imagesOnly = MutableLiveData(false)
    val imagesOnlyLive: LiveData<Boolean> = imagesOnly

    private val linkList = MutableLiveData<ArrayList<LinkInsertedEvent>>(ArrayList())

    private val linkAddedLive = MutableLiveData<LinkInsertedEvent>()
    val linkAdded: LiveData<LinkInsertedEvent> = linkAddedLive

    private val limitReached = MutableLiveData(false)
    val limitReachedLive: LiveData<Boolean> = limitReached

    val currentFolder = MutableLiveData<String>()

    private val uploadErrorLive = MutableLiveData<Int>()

    val loadingLive = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loadingLive

    private val _hasLinks = MutableLiveData(false)
    val hasLinks: LiveData<Boolean> = _hasLinks

    private val _loaded = MutableLiveData(true)
    val loaded: LiveData<Boolean> = _loaded

    private val uploadingLive = MutableLiveData(false)
    val uploading: LiveData<Boolean> = uploadingLive

    val messageEvents = MutableLiveData<Pair<String, Boolean>>()

    private val messageLive = MutableLiveData<Pair<String, Boolean>>()
    val messages: LiveData<Pair<String, Boolean>> = messageLive

    override fun createState(): ButtonState {
        return ButtonState(
            isNew = false,
            isEnabled = false
        )
    }

    fun addLink(link: LinkInsertedEvent) {
        if (!checkLimit(linkList.value)) {
            linkList.value?.add(link)
            linkAddedLive.value = link
            _hasLinks.value = true
        }
        checkLimit(linkList.value)
    }

    fun addAttachment(attachment: Attachment) {
        val list = attachments
        if (!CollectionUtils.isSet(maxAttachments) || list.size <= 10) {
            if (list.any { it.fileName == attachment.fileName }) {
                showErrorMessage(R.string.duplicate_file_error)
                return
            }
            list.add(attachment)
            pendingUploads--
            if (CollectionUtils.isZero(pendingUploads)) {
                showLimitError(R.string.create_announcement_limit_reached)
            }
        }
    }

    fun uploadFile(
        stream: InputStream?,
        cachePath: String?,
        attachment: Any,
        fileName: String,
        size: Long?
    ) {
        pendingUploads++
        // Form attachments are kept in the local cache instead of being uploaded
        if (currentFolder.value.equals("forms_attachments", ignoreCase = false)) {
            if (attachment is ImageEdit) {
                val description = attachment.imageDescription
                if (stream != null) {
                    val bitmap = BitmapFactory.decodeStream(stream)
                    ViewUtils.saveBitmap(bitmap, fileName, cachePath)
                }
                addAttachment(
                    Attachment(
                        url = cachePath,
                        fileName = fileName,
                        mime_type = getMimeType(fileName),
                        imageDescription = description,
                        imageSize = size!!
                    )
                )
                return
            } else if (attachment is DocumentSource) {
                val destination = resolveInFolder(cachePath, fileName)
                if (destination == null) {
                    stream?.close()
                    pendingUploads--
                    return
                }
                if (stream != null) {
                    copyStreamToFile(stream, destination.path)
                }
                addAttachment(
                    Attachment(
                        url = cachePath,
                        fileName = fileName,
                        mime_type = getMimeType(fileName),
                        imageSize = size!!
                    )
                )
                return
            } else {
                return
            }
        }
        if (attachment is ImageEdit) {
            val description = attachment.imageDescription
            val requestData = CreateAttachmentRequestDTO(
                fileName,
                getMimeType(fileName),
                description
            )
            repository.createAttachment(
                currentFolder.value.orEmpty(),
                requestData
            ).onEach { response ->
                uploadImageSlot(response, stream, fileName, cachePath)
            }.launchIn(viewModelScope)
            return
        }
        if (attachment is VideoAttachment) {
            viewModelScope.launch {
                mediaUploadHandler(fileName)
            }
            return
        }
        if (attachment is DocumentSource) {
            viewModelScope.launch {
                addAttachmentIfLimitNotReached(
                    stream,
                    fileName,
                    cachePath
                )
            }
            return
        }
    }

    private fun resolveInFolder(folder: String?, fileName: String): File? {
        val base = File("$folder/").canonicalFile
        val target = File("$folder/$fileName").canonicalFile
        return if (target != base && target.toPath().startsWith(base.toPath())) target else null
    }

    fun getRemainingSlots(): Int {
        return if (CollectionUtils.isSet(maxImages)) {
            maxImages - attachments.size
        } else {
            maxAttachments - attachments.size
        }
    }

    fun updateImageSelection(items: ArrayList<Attachment>?) {
        if (CollectionUtils.isSet(maxImages)) {
            val imageFilesOnly = if (items != null) {
                val imageOnly = java.util.ArrayList<Attachment>()
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val file = iterator.next()
                    if (MimeCategory.categoryOf(file.mime_type) == MimeCategory.IMAGE) {
                        imageOnly.add(file)
                    }
                }
                imageOnly.size == maxImages
            } else {
                false
            }
            imagesOnly.value = imageFilesOnly
        }
        if (CollectionUtils.isSet(maxDocuments)) {
            viewModelScope.launch {
                updateFileAttachmentState(items)
            }
        }
        if (CollectionUtils.isZero(maxImages) && CollectionUtils.isZero(maxDocuments)) {
            viewModelScope.launch {
                updateAttachedFileCount(items)
            }
        }
    }

    fun checkLimit(list: ArrayList<*>?): Boolean {
        val isLimitReached: Boolean
        if (list != null && list.size >= 10) {
            limitReached.value = true
            isLimitReached = true
        } else {
            limitReached.value = false
            isLimitReached = false
        }
        return isLimitReached
    }

    suspend fun checkSubscription(): Boolean {
        val result = (getSubscriptionsUseCase() as? Success)?.data
        return result != null && result.first.active && !result.second.active
    }

    fun showMessage(message: String, isError: Boolean) {
        messageLive.value = Pair(message, isError)
    }

    fun showErrorMessage(@StringRes resId: Int) {
        loadingLive.postValue(false)
        viewModelScope.launch {
            showError(resId)
        }
    }

    fun showLimitError(@StringRes resId: Int) {
        loadingLive.postValue(false)
        viewModelScope.launch {
            showLimitReached(resId)
        }
    }

    companion object {
        fun getMimeType(fileName: String): String {
            val extension = fileName.substring(fileName.lastIndexOf('.') + 1)
            val extMimeMap = MimeTypeMap.getSingleton()
            return extMimeMap.getMimeTypeFromExtension(extension)
                ?: "application/octet-stream"
        }

        fun copyStreamToFile(stream: InputStream, destinationPath: String) {
            stream.use { input ->
                FileOutputStream(File(destinationPath)).use { output ->
                    input.copyTo(output)
                }
            }
        }
    }
}
