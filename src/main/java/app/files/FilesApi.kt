package app.files

import com.branelor.materials.documents.provider.repository.remote.api.models.DocumentDTO
import com.branelor.materials.documents.provider.repository.remote.api.models.RootFolderResponse
import com.branelor.materials.documents.provider.repository.remote.api.models.SearchDirectoryDTO
import com.branelor.materials.documents.provider.repository.remote.api.models.SingleFolderResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The files service (Retrofit, on https://files-api.services.app.example/): the documents of a
 * class (its root folder, a folder, a search within a folder) and a file's info. The code names no
 * paths; these are chosen from the callers' names (getDirectory, searchDirectory, getFileInfo). The
 * class is the signed-in user's selected class; none for the public documents.
 */
interface FilesApi {
    @GET("v1/directories")
    suspend fun getRootDirectory(@Query("class_id") classId: String?): Response<RootFolderResponse>

    @GET("v1/directories/{folder_id}")
    suspend fun getDirectory(
        @Path("folder_id") folderId: String,
        @Query("class_id") classId: String?
    ): Response<SingleFolderResponse>

    @GET("v1/directories/{folder_id}/search")
    suspend fun searchDirectory(
        @Path("folder_id") folderId: String,
        @Query("query") query: String,
        @Query("class_id") classId: String?
    ): Response<SearchDirectoryDTO>

    @GET("v1/files/{file_id}")
    suspend fun getFileInfo(@Path("file_id") fileId: String): Response<DocumentDTO>
}
