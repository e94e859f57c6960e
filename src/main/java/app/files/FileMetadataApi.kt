package app.files

/**
 * File metadata on the host API (Retrofit, on https://app.example/api/). Its calls come with the
 * screens that make them.
 */
interface FileMetadataApi
