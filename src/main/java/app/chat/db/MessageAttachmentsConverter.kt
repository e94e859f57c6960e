package app.chat.db

import com.branelor.chat.provider.domain.models.MessageAttachment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room's type converter for a stored message's attachments: one JSON column. */
object MessageAttachmentsConverter {
    private val type = object : TypeToken<List<MessageAttachment>>() {}.type

    fun toJson(attachments: List<MessageAttachment>): String = Gson().toJson(attachments)

    fun fromJson(json: String?): List<MessageAttachment> =
        if (json.isNullOrEmpty()) emptyList() else Gson().fromJson(json, type)
}
