/*
 * Holds the attachment sheet's state: upload limits, attached files, links, button state and
 * one-shot messages. uploadFile counts an upload as pending and then takes one of two routes. When
 * currentFolder is "forms_attachments", it writes the file into the local cache folder and adds it
 * at once. Otherwise it creates images through the repository and hands each response to
 * ImageAttachmentJob, and it runs CreateAttachmentJob for videos and documents. addAttachment
 * settles one pending upload per call, rejecting duplicate names and files beyond maxAttachments.
 * Errors and limit messages are emitted from viewModelScope through ErrorEventJob and
 * ProgressEventJob.
 */
package app.attachments.coroutines

import com.branelor.attachments.R
import android.graphics.BitmapFactory
import android.webkit.MimeTypeMap
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachments.api.AttachmentsRepository
import app.audio.AttachmentMapper
import app.imageedit.ImageEdit
import app.subscriptions.manager.SubscriptionsManager
import app.utils.CollectionUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import data.result.Success
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.utils.MimeCategory
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * The attachments sheet's: the limits its arguments set, the files uploaded so far (each created on
 * the server, then put to the URL the server gives), the links inserted, the buttons' state and the
 * one-shot messages the sheet shows.
 */
@HiltViewModel
class AttachmentPickerViewModel @Inject constructor(
    val repository: AttachmentsRepository,
    val mapper: AttachmentMapper,
    private val getSubscriptionsUseCase: SubscriptionsManager,
) : ViewModel() {

    /**
     * Each limit starts at 0 and is public so the caller can set it; addAttachment,
     * getRemainingSlots and updateImageSelection branch on CollectionUtils.isSet or isZero of
     * these values.
     */
    var maxImages = 0
    var maxDocuments = 0
    var maxAttachments = 0

    /**
     * Counts uploads started by uploadFile and not yet settled; each early return below and each
     * addAttachment call takes one off.
     */
    private var pendingUploads = 0

    val attachments = ArrayList<Attachment>()
    /**
     * This is the same list object as attachments, not a copy, so a change made through either
     * name shows in both.
     */
    val attachedFiles: ArrayList<Attachment> = attachments

    private val stateFlow = MutableStateFlow(createState())
    val state: StateFlow<ButtonState> = stateFlow

    private val eventFlow = MutableSharedFlow<CollectFeatureSelectionContinuation>()
    val events: SharedFlow<CollectFeatureSelectionContinuation> = eventFlow

    private val imagesOnly = MutableLiveData(false)
    val imagesOnlyLive: LiveData<Boolean> = imagesOnly

    val linkList = MutableLiveData<ArrayList<Link>>(ArrayList())
    val links: LiveData<ArrayList<Link>> = linkList

    private val linkAddedLive = MutableLiveData<Link>()
    val linkAdded: LiveData<Link> = linkAddedLive

    private val limitReached = MutableLiveData(false)
    val limitReachedLive: LiveData<Boolean> = limitReached

    val currentFolder = MutableLiveData<String>()

    private val uploadErrorLive = MutableLiveData<Int>()
    val uploadError: LiveData<Int> = uploadErrorLive

    val loadingLive = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loadingLive

    /** Where AttachmentRequestJob (a video's creation, which nothing runs) hands the created attachment. */
    val attachmentPublisher = AttachmentPublisher()

    val hasLinks = MutableLiveData(false)

    val loaded = MutableLiveData(true)

    val uploading = MutableLiveData(false)

    /** The sheet's title: the latest message shown. */
    val messageEvents = MutableLiveData<String>()

    /** What the sheet hands back besides its files (a status and its message); none is set yet. */
    val status = MutableLiveData<Pair<Boolean, String>>()

    private val messageLive = MutableLiveData<Pair<String, Boolean>>()
    val messages: LiveData<Pair<String, Boolean>> = messageLive

    /**
     * Both buttons start enabled.
     */
    fun createState(): ButtonState {
        return ButtonState(
            isDisabled = false,
            isSecondDisabled = false
        )
    }

    /**
     * Exposes the mutable flow so callers outside this class can change the button state.
     */
    fun stateHolder(): MutableStateFlow<ButtonState> = stateFlow

    fun state(): StateFlow<ButtonState> = state

    fun addLink(link: Link) {
        // A link is added only while checkLimit reports fewer than 10. The second check refreshes
        // limitReached after the add: with 9 links, the 10th is added and the flag turns true, and
        // an 11th is then dropped.
        if (!checkLimit(linkList.value)) {
            // The list inside the LiveData is changed in place, so observers of links are not
            // notified by this add; linkAdded and hasLinks carry the change.
            linkList.value?.add(link)
            linkAddedLive.value = link
            hasLinks.value = true
        }
        checkLimit(linkList.value)
    }

    fun addAttachment(attachment: Attachment) {
        val list = attachments
        // The file is accepted when maxAttachments is not set according to CollectionUtils.isSet,
        // or when the list is still under the cap.
        if (!CollectionUtils.isSet(maxAttachments) || list.size < maxAttachments) {
            // Duplicates are found by file name alone. A duplicate still settles its pending
            // upload and shows the duplicate error, but not the limit message.
            if (list.any { it.fileName == attachment.fileName }) {
                pendingUploads--
                showErrorMessage(R.string.duplicate_file_error)
                return
            }
            list.add(attachment)
            pendingUploads--
            if (CollectionUtils.isZero(pendingUploads)) {
                showLimitError(R.string.create_announcement_limit_reached)
            }
        } else {
            // Past the cap, the file is dropped but still counted as settled.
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
        // The upload is counted before any branch, and each return path below takes it back off,
        // either directly or through addAttachment.
        pendingUploads++
        // Form attachments are kept in the local cache instead of being uploaded
        if (currentFolder.value.equals("forms_attachments", ignoreCase = false)) {
            if (attachment is ImageEdit) {
                val description = attachment.imageDescription
                // resolveInFolder gives null when the name leads outside the cache folder. The
                // stream is then closed unread and nothing is written.
                val destination = resolveInFolder(cachePath, fileName)
                if (destination == null) {
                    stream?.close()
                    pendingUploads--
                    return
                }
                if (stream != null) {
                    // use closes the stream after decoding. When the data does not decode to a
                    // bitmap, neither a file nor an attachment is made.
                    val bitmap = stream.use { BitmapFactory.decodeStream(it) }
                    if (bitmap == null) {
                        pendingUploads--
                        return
                    }
                    // The picture is re-encoded by saveBitmap as a JPEG at quality 90.
                    saveBitmap(bitmap, cachePath.orEmpty(), fileName)
                }
                addAttachment(
                    Attachment(
                        public_url = cachePath.orEmpty(),
                        fileName = fileName,
                        mime_type = getMimeType(fileName),
                        alt_text = description,
                        isFlagged = false,
                        fileSize = size ?: destination.length()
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
                    // copyStreamToFile closes the stream and overwrites any file already at that
                    // path.
                    copyStreamToFile(stream, destination.path)
                }
                addAttachment(
                    Attachment(
                        public_url = cachePath.orEmpty(),
                        fileName = fileName,
                        mime_type = getMimeType(fileName),
                        isFlagged = false,
                        fileSize = size ?: destination.length()
                    )
                )
                return
            } else {
                // Any other kind of source in the forms folder is dropped, and only its pending
                // count is undone.
                pendingUploads--
                return
            }
        }
        if (attachment is ImageEdit) {
            val description = attachment.imageDescription
            // The create request carries the name, the MIME type derived from the name's
            // extension, and the image description.
            val requestData = CreateAttachmentRequestDTO(
                fileName,
                getMimeType(fileName),
                description
            )
            // Each emission of the repository flow runs one ImageAttachmentJob. Collection runs in
            // viewModelScope, so it stops when the ViewModel is cleared.
            repository.createAttachment(
                currentFolder.value.orEmpty(),
                requestData
            ).onEach { response ->
                ImageAttachmentJob(this, stream, cachePath.orEmpty(), fileName).run(response)
            }.launchIn(viewModelScope)
            return
        }
        if (attachment is VideoAttachment) {
            // A video is uploaded as a document is: created, then put to the URL the server gives.
            viewModelScope.launch {
                CreateAttachmentJob(this@AttachmentPickerViewModel, stream, fileName, cachePath.orEmpty()).run()
            }
            return
        }
        if (attachment is DocumentSource) {
            // The job runs in a coroutine, so uploadFile returns before the document is created or
            // sent.
            viewModelScope.launch {
                CreateAttachmentJob(this@AttachmentPickerViewModel, stream, fileName, cachePath.orEmpty()).run()
            }
            return
        }
    }

    /**
     * Canonical forms resolve "..", so a folder "/c/f" with the name "a.jpg" gives "/c/f/a.jpg",
     * while "../a.jpg" gives "/c/a.jpg", which is not under the base, so the result is null. A
     * name that resolves to the folder itself, such as ".", also gives null. Path.startsWith
     * compares whole name elements, so "/c/fx" does not count as inside "/c/f".
     */
    private fun resolveInFolder(folder: String?, fileName: String): File? {
        val base = File("$folder/").canonicalFile
        val target = File("$folder/$fileName").canonicalFile
        return if (target != base && target.toPath().startsWith(base.toPath())) target else null
    }

    fun getRemainingSlots(): Int {
        // The count is taken against maxImages when that limit is set, and against maxAttachments
        // otherwise. For example, maxImages 5 with 2 attachments gives 3.
        return if (CollectionUtils.isSet(maxImages)) {
            maxImages - attachments.size
        } else {
            maxAttachments - attachments.size
        }
    }

    fun updateImageSelection(items: ArrayList<Attachment>?) {
        // imagesOnly turns true only when the number of image-category items equals maxImages
        // exactly. With maxImages 3, three images and a PDF give true, two images give false, and
        // a null list gives false.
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
            // The document and unset-limit updates run as coroutines, so they finish after this
            // method returns.
            viewModelScope.launch {
                FileAttachmentStateUpdate(this@AttachmentPickerViewModel, items).run()
            }
        }
        if (CollectionUtils.isZero(maxImages) && CollectionUtils.isZero(maxDocuments)) {
            viewModelScope.launch {
                LargeListStateUpdate(this@AttachmentPickerViewModel, items).run()
            }
        }
    }

    /**
     * The threshold is a fixed 10, independent of the max fields, and a null list counts as under
     * it. LiveData.value is set on every call, so this must run on the main thread.
     */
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
        // The result is true only for a Success whose media subscription is enabled while its
        // rooms subscription is not. Any other result type yields null here, so the method returns
        // false.
        val result = (getSubscriptionsUseCase.getSubscriptions() as? Success)?.data
        return result != null && result.mediaSubscription.isEnabled && !result.roomsSubscription.isEnabled
    }

    fun showMessage(message: String, isPrimary: Boolean) {
        // Both message streams get the same text; messages also carries the primary flag.
        messageLive.value = Pair(message, isPrimary)
        messageEvents.value = message
    }

    /** An upload is done: the file joins the sheet's attachments. */
    fun onUploadComplete(attachment: Attachment) {
        // The selection is recomputed over the whole list even when addAttachment rejected the
        // file as a duplicate or over the cap.
        addAttachment(attachment)
        updateImageSelection(attachments)
    }

    suspend fun showError(@StringRes resId: Int) = ErrorEventJob(this, resId).run()

    suspend fun showLimitReached(@StringRes resId: Int) = ProgressEventJob(this, resId).run()

    suspend fun emitEvent(event: CollectFeatureSelectionContinuation) = eventFlow.emit(event)

    fun showErrorMessage(@StringRes resId: Int) {
        // postValue lets this be called off the main thread. The error itself is emitted in a
        // coroutine, so the caller does not suspend.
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
            // The extension is the text after the last dot, so "report.pdf" looks up "pdf". A name
            // with no dot makes lastIndexOf give -1, so the whole name is looked up. An unknown
            // extension falls back to the generic binary type.
            val extension = fileName.substring(fileName.lastIndexOf('.') + 1)
            val extMimeMap = MimeTypeMap.getSingleton()
            return extMimeMap.getMimeTypeFromExtension(extension)
                ?: "application/octet-stream"
        }

        /** Writes the picture as a JPEG named [fileName] in [folder] and gives the file. */
        fun saveBitmap(bitmap: android.graphics.Bitmap, folder: String, fileName: String): File {
            val file = File(folder, fileName)
            FileOutputStream(file).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
            return file
        }

        fun copyStreamToFile(stream: InputStream, destinationPath: String) {
            // Both streams are closed on return, including when the copy throws.
            stream.use { input ->
                FileOutputStream(File(destinationPath)).use { output ->
                    input.copyTo(output)
                }
            }
        }
    }
}
