package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A file or folder of the documents service (a folder's `mime_group` is "dir"). A folder answered
 * on its own also carries its listing: its `folders` and its files (`assets`). Absent keys stay null.
 */
@Keep
data class DocumentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("filename") val filename: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("download_url") val downloadUrl: String? = null,
    @SerializedName("is_file_public") val isFilePublic: Boolean? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("mime_group") val mimeGroup: String? = null,
    @SerializedName("owner") val owner: OwnerDTO? = null,
    @SerializedName("group_names") val groupNames: List<String>? = null,
    @SerializedName("size") val size: String? = null,
    @SerializedName("children_count") val childrenCount: Int? = null,
    @SerializedName("assets") val assets: List<FileResponse>? = null,
    @SerializedName("folders") val folders: List<FolderResponse>? = null
)

/** A folder of a listing, with its own listing when answered on its own. */
typealias FolderResponse = DocumentDTO

/** A file (an asset) of a listing. */
typealias FileResponse = DocumentDTO

/** The owner of a document or search result. */
@Keep
data class OwnerDTO(
    @SerializedName("arn") val arn: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("name") val name: String? = null
)

/** A search result (an inode): a file or, as the search's answer says, a folder. */
@Keep
data class InodeDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("filename") val filename: String? = null,
    @SerializedName("download_url") val downloadUrl: String? = null,
    @SerializedName("is_file_public") val isFilePublic: Boolean? = null,
    @SerializedName("is_folder") val isFolder: Boolean? = null,
    @SerializedName("metadata") val metadata: InodeMetadataDTO? = null,
    @SerializedName("owner") val owner: OwnerDTO? = null,
    @SerializedName("groups") val groups: List<String>? = null,
    @SerializedName("children_count") val childrenCount: Int? = null
)

/** A search result's file type and size in bytes. */
@Keep
data class InodeMetadataDTO(
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("file_size") val fileSize: Long? = null
)
