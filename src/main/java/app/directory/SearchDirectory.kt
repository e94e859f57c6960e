package app.directory

import app.classes.api.ClassesStateManager
import app.documents.mapping.DocumentMapper
import app.files.FilesApi
import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError
import data.result.Success

/**
 * The files and folders within a folder (and its subfolders) whose names match a query, as a
 * listing of the searched folder. A failed call is a [Failure].
 */
class SearchDirectory(
    private val api: FilesApi,
    private val classes: ClassesStateManager,
    private val mapper: DocumentMapper
) {
    suspend operator fun invoke(folderId: String, query: String, isLoggedIn: Boolean): ApiResponse<Directory> = try {
        val inodes = api.searchDirectory(folderId, query, classId(classes, isLoggedIn)).body()?.inodes
            ?: throw IllegalStateException("no search answer")
        val (folders, files) = inodes.partition { it.isFolder == true }
        Success(Directory(
            folders = folders.map { mapper.toInode(it, true) },
            documents = files.map { mapper.toInode(it, false) }
        ))
    } catch (e: Exception) {
        Failure(GenericError)
    }
}
