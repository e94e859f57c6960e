package app.files

import app.documents.mapping.DocumentMapper
import app.documents.model.DocumentModel
import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError
import data.result.Success

/**
 * A file's (or folder's) info from the files service, for its details. A failed call or an
 * unreadable answer is a [Failure].
 */
class GetFileInfo(private val api: FilesApi, private val mapper: DocumentMapper) {
    suspend operator fun invoke(documentId: String): ApiResponse<DocumentModel> = try {
        val document = api.getFileInfo(documentId).body() ?: throw IllegalStateException("no file $documentId")
        Success(mapper.toDocument(document, null))
    } catch (e: Exception) {
        Failure(GenericError)
    }
}
