package app.files

/**
 * The files service (Retrofit, on https://files-api.services.app.example/). Its calls come with
 * the screens that make them.
 */
interface FilesApi
