/*
 * Holds the Gson model that `handleIntentExtras` parses from a notification's "content" extra.
 * Every field is nullable, so a key missing from the JSON comes through as null.
 */
package com.branelor.app.main.activity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Maps push notification payloads to the screen that should be opened.
 */
class PushNotificationMapper {

    @Keep
    data class Content(
        @SerializedName("class_id")
        val classId: String?,

        @SerializedName("parent_type")
        val parentType: String?,

        @SerializedName("chat_thread_id")
        val threadId: String?,

        @SerializedName("resource_id")
        val resourceId: String?,

        @SerializedName("stream_id")
        val streamId: String?,

        @SerializedName("wards_ids")
        val wards: List<String>?
    )
}
