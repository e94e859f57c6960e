package app.remote

/**
 * The rooms API's profile service (Retrofit, on the rooms base URL). Its calls come with the
 * screens that make them.
 */
interface ProfileApi
