package app.audio

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import language.Language

/**
 * Stateless mapper the graph creates with no arguments: stream-post attachments to their UI form
 * (PostMapper), the bundled language list (LanguageRepository) and the app locales
 * (ClassIdFetcher).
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
}
