/*
 * Converts nullable remote document and inode DTOs into DocumentModel, using zero, empty strings,
 * false or "Unknown" when a field is missing. Both mappers pass download URLs through appendJwt,
 * which reads the user token from the auth session repository at mapping time.
 */
package app.documents.mapping

import android.net.Uri
import app.auth.flow.AuthSessionRepository
import app.documents.model.DocumentModel
import app.documents.model.DocumentOwnerModel
import com.branelor.materials.documents.provider.repository.remote.api.models.DocumentDTO
import com.branelor.materials.documents.provider.repository.remote.api.models.InodeDTO
import ext.bool.orFalse
import ext.number.toIntOrZero
import ext.number.toLongOrZero
import java.math.BigDecimal

class DocumentMapper(private val authRepository: AuthSessionRepository) {

    /**
     * Adds the token as a "jwt" query parameter only when the URL is non-empty and not public; an
     * empty URL is just rebuilt, so no parameter is added to it.
     */
    fun appendJwt(url: String, publicly: Boolean): String {
        val uriBuilder = Uri.parse(url).buildUpon()
        if (!publicly && url.isNotEmpty()) {
            uriBuilder.appendQueryParameter("jwt", authRepository.userToken)
        }
        return uriBuilder.build().toString()
    }

    /**
     * mimeType falls back to mimeGroup when it is null or empty. isFolder uses publicDocument when
     * it is non-null; otherwise it is true only when mimeGroup equals "dir".
     */
    fun toDocument(documentDTO: DocumentDTO?, publicDocument: Boolean?): DocumentModel =
        DocumentModel(
            id = documentDTO?.id.toLongOrZero(),
            filename = documentDTO?.filename ?: "Unknown",
            createdAt = documentDTO?.createdAt.orEmpty(),
            updatedAt = documentDTO?.updatedAt.orEmpty(),
            downloadUrl = appendJwt(documentDTO?.downloadUrl.orEmpty(), documentDTO?.isFilePublic.orFalse()),
            presignedUrl = appendJwt(documentDTO?.downloadUrl.orEmpty(), documentDTO?.isFilePublic.orFalse()),
            mimeType = documentDTO?.mimeType.orEmpty()
                .takeIf { it.isNotEmpty() } ?: documentDTO?.mimeGroup.orEmpty(),
            owner = DocumentOwnerModel(
                arn = documentDTO?.owner?.arn.orEmpty(),
                avatar = documentDTO?.owner?.avatar.orEmpty(),
                email = documentDTO?.owner?.email.orEmpty(),
                name = documentDTO?.owner?.name.orEmpty()
            ),
            groupNames = documentDTO?.groupNames.orEmpty().joinToString(),
            fileSize = documentDTO?.size.orEmpty(),
            childrenCount = documentDTO?.childrenCount.toIntOrZero(),
            isFolder = publicDocument ?: (documentDTO?.mimeGroup.equals("dir"))
        )

    /**
     * The folder flag comes from the caller, not from the DTO.
     */
    fun toInode(
        inodeDTO: InodeDTO?,
        isFolder: Boolean
    ): DocumentModel = DocumentModel(
        id = inodeDTO?.id.toLongOrZero(),
        filename = inodeDTO?.filename ?: "Unknown",
        downloadUrl = appendJwt(inodeDTO?.downloadUrl.orEmpty(), inodeDTO?.isFilePublic.orFalse()),
        mimeType = inodeDTO?.metadata?.mimeType.orEmpty(),
        owner = DocumentOwnerModel(
            name = inodeDTO?.owner?.name.orEmpty()
        ),
        groupNames = inodeDTO?.groups.orEmpty().joinToString(),
        fileSize = (inodeDTO?.metadata?.fileSize?.toDouble() ?: BigDecimal.ZERO.toDouble()).let { size ->
            // Human-readable size using binary units.
            when {
                // Thresholds are 1024³, 1024² and 1024, and the format uses the default locale.
                // For example, 1572864 bytes gives "1.5 MB", and 1536 gives "2 kB" because kB is
                // rounded to no decimals.
                size >= 1073741824.0 -> "%.1f GB".format(size / 1073741824)
                size >= 1048576.0 -> "%.1f MB".format(size / 1048576)
                // Below 1024 the Double is printed as is, so 500 shows as "500.0 bytes".
                size >= 1024.0 -> "%.0f kB".format(size / 1024)
                else -> "$size bytes"
            }
        },
        childrenCount = inodeDTO?.childrenCount.toIntOrZero(),
        isFolder = isFolder
    )
}
