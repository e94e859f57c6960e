package app.audio

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.attachments.coroutines.Link
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import com.branelor.attachments.ui.models.AttachmentUI
import app.directory.Directory
import app.download.DocumentMimeType
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.materials.documents.ui.models.DocumentOptions
import language.Language

/**
 * Stateless mapper the graph creates with no arguments: stream-post attachments to their UI form
 * (PostMapper), the bundled language list (LanguageRepository) and the app locales
 * (ClassIdFetcher); a documents listing to the folder the documents screen shows.
 */
class AttachmentMapper {

    /** The same fields as PostMapper.toAttachmentUI: the public url and the mime type. */
    fun map(attachment: Attachment): AttachmentUI {
        return AttachmentUI(
            id = attachment.id,
            fileName = attachment.fileName,
            url = attachment.public_url,
            mimeType = attachment.mime_type,
            isFlagged = attachment.isFlagged
        )
    }

    /** An attachment of a submission's draft, as the attachments sheet takes it back. */
    fun toAttachment(attachment: AttachmentUI): Attachment = Attachment(
        id = attachment.id,
        public_url = attachment.url,
        fileName = attachment.fileName,
        mime_type = attachment.mimeType,
        isFlagged = attachment.isFlagged,
    )

    /** A link of a submission's draft (mime type "LINK"), as the attachments sheet takes it back. */
    fun toLink(attachment: AttachmentUI): Link = Link(attachment.url)

    /** A created attachment (the sheet's upload): the URL to put the file to and the one it is served from. */
    fun toAttachment(response: CreateAttachmentResponse): Attachment {
        return Attachment(
            id = response.id,
            presigned_url = response.presignedUrl,
            public_url = response.publicUrl,
            fileName = response.fileName,
            mime_type = response.mimeType,
            alt_text = response.description.orEmpty(),
            isFlagged = false
        )
    }

    /** A missing list reads as no languages. */
    fun mapLanguages(languages: List<Language>?): List<Language> {
        return languages.orEmpty()
    }

    /** The locales come already mapped; their order is kept, since callers take the first. */
    fun <T> mapLocales(locales: List<T>): List<T> {
        return locales.toList()
    }

    /**
     * A folder's listing as the folder the documents screen shows: its subfolders first, then its
     * files. [isRoot] marks the root's listing (its folders show their counts and options).
     */
    fun toDocumentFolder(directory: Directory, isRoot: Boolean): DocumentFolder = DocumentFolder(
        id = directory.id,
        folderName = directory.name,
        folderId = directory.id,
        rootDirectory = isRoot,
        documents = directory.folders.map {
            DocumentFolder(
                id = it.id, folderName = it.filename, folderId = it.id,
                itemsCount = it.childrenCount, rootDirectory = isRoot
            )
        } + directory.documents.map {
            DocumentFile(
                id = it.id, name = it.filename, fileSize = it.fileSize, mimeType = it.mimeType,
                downloadUrl = it.downloadUrl, fileExtension = it.filename.substringAfterLast('.', "")
            )
        }
    )

    /** The document an options sheet, the preview and the details act on. */
    fun toDocumentOptions(document: Document): DocumentOptions = when (document) {
        is DocumentFile -> DocumentOptions(
            id = document.id, name = document.name, mimeType = document.mimeType,
            size = document.fileSize, url = document.downloadUrl, downloadUrl = document.downloadUrl,
            isLink = DocumentMimeType.LINK.matches(document.mimeType)
        )
        is DocumentFolder -> DocumentOptions(id = document.id, name = document.name, isFolder = true)
    }

    companion object {
        /**
         * Opens the attachments sheet for an assignment's submission ([source], the section of the
         * attachments API): the files and links it has already; [confirmButtonCallback] gets the
         * files and [onDismissCallback] the links when the sheet closes.
         */
        fun showAttachments(
            manager: FragmentManager,
            attachments: ArrayList<Attachment>,
            links: ArrayList<Link>,
            source: String,
            confirmButtonCallback: (List<Attachment>) -> Unit,
            onDismissCallback: (List<Link>?) -> Unit,
        ): AttachmentsBottomSheetDialog {
            val dialog = AttachmentsBottomSheetDialog()
            dialog.arguments = bundleOf("attachmentsList" to attachments, "linksList" to links, "sectionName" to source)
            dialog.attachmentListener = confirmButtonCallback
            dialog.linkListener = onDismissCallback
            dialog.statusListener = { _, _ -> }
            dialog.show(manager, AttachmentsBottomSheetDialog::class.java.simpleName)
            return dialog
        }

        /**
         * Opens the attachments sheet for a form's answer: its files ([attachments]), kept in the
         * cache under [fileNamePrefix] ("forms_attachments") rather than uploaded, up to [maxSize];
         * no links. [onAttachmentsUpdated] gets the files when the sheet closes, [onSubmitClicked]
         * its status, [onCloseClicked] its links. The token and the two positions are the form's
         * own: the sheet reads none of them.
         */
        fun show(
            fragmentManager: FragmentManager,
            attachments: ArrayList<Attachment>,
            authToken: String?,
            fileNamePrefix: String,
            onAttachmentsUpdated: (List<Attachment>) -> Unit,
            onSubmitClicked: ((Boolean, String) -> Unit)?,
            onCloseClicked: (List<Link>?) -> Unit,
            letterUnderlinePosition: Int,
            initialSelectedPosition: Int,
            maxSize: Int,
        ): AttachmentsBottomSheetDialog {
            val dialog = AttachmentsBottomSheetDialog()
            dialog.arguments = bundleOf("attachmentsList" to attachments, "sectionName" to fileNamePrefix,
                "formsAttachmentLimit" to maxSize, "hideLinks" to true)
            dialog.attachmentListener = onAttachmentsUpdated
            dialog.linkListener = onCloseClicked
            dialog.statusListener = onSubmitClicked ?: { _, _ -> }
            dialog.show(fragmentManager, AttachmentsBottomSheetDialog::class.java.simpleName)
            return dialog
        }
    }
}
