package app.flags2

import data.result.ApiResponse

/**
 * A source of feature flags: the flags of a client fetched from the rooms API, and a single
 * boolean flag read by key (RoomsFlags' remote flags).
 */
interface FlagSource {
    /** The flags of the client [id]: flag name to value. */
    suspend fun fetchFlags(id: Int): ApiResponse<Map<*, *>>

    /** The boolean flag [key], or [default] when the source has no value for it. */
    fun getBoolean(key: String, default: Boolean): Boolean
}
