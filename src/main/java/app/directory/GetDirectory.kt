package app.directory

import app.classes.api.ClassesStateManager
import app.documents.mapping.DocumentMapper
import app.files.FilesApi
import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError
import data.result.Success
import ext.number.toLongOrZero

/**
 * A folder's listing (the root when [invoke]'s folder id is null): for a signed-in user the
 * documents of the selected class, else the public ones. A failed call or an unreadable answer is
 * a [Failure].
 */
class GetDirectory(
    private val api: FilesApi,
    private val classes: ClassesStateManager,
    private val mapper: DocumentMapper
) {
    suspend operator fun invoke(folderId: String?, isLoggedIn: Boolean): ApiResponse<Directory> = try {
        val classId = classId(classes, isLoggedIn)
        if (folderId == null) {
            val root = api.getRootDirectory(classId).body() ?: throw IllegalStateException("no root")
            Success(Directory(
                folders = root.folders.orEmpty().map { mapper.toDocument(it, true) },
                documents = root.assets.orEmpty().map { mapper.toDocument(it, false) }
            ))
        } else {
            val folder = api.getDirectory(folderId, classId).body()?.folder
                ?: throw IllegalStateException("no folder $folderId")
            Success(Directory(
                id = folder.id.toLongOrZero(),
                name = folder.filename.orEmpty(),
                folders = folder.folders.orEmpty().map { mapper.toDocument(it, true) },
                documents = folder.assets.orEmpty().map { mapper.toDocument(it, false) }
            ))
        }
    } catch (e: Exception) {
        Failure(GenericError)
    }
}

/** The selected class's id for a signed-in user; none for the public documents. */
internal fun classId(classes: ClassesStateManager, isLoggedIn: Boolean): String? =
    if (isLoggedIn) classes.classState.value.data.id.takeIf { it.isNotEmpty() } else null
