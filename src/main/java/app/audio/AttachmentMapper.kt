package app.audio

import com.branelor.attachments.provider.domain.Attachment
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
}
