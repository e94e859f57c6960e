/*
 * Turns a raw JSON string into UserInformation through UserInfoMapper, logging and returning null
 * when the text cannot be parsed as a JSON object.
 */
package userinfo

import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import json.UserInfoMapper
import logging.LogDestination
import logging.LogLevel
import logging.LogTag
import storage.DataDeserializer
import userdata.UserInformation

class UserInfoDeserializer(private val internalLogger: LogDestination) :
    DataDeserializer {

    /**
     * The model is treated as the JSON text itself.
     */
    override fun deserializeUserInfo(model: Any): UserInformation? {
        val raw = model as String
        return try {
            try {
                val jsonObject = JsonParser.parseString(raw).asJsonObject
                UserInfoMapper.map(jsonObject)
            } catch (e: IllegalStateException) {
                // JSON that is not an object is reported as a parse error
                throw JsonParseException("Unable to parse json into type UserInfo", e)
            }
        } catch (e: JsonParseException) {
            // The raw input is logged under the maintainer and telemetry tags together with the
            // exception.
            internalLogger.log(
                level = LogLevel.ERROR,
                tag = listOf(LogTag.MAINTAINER, LogTag.TELEMETRY),
                message = { raw },
                throwable = e
            )
            null
        }
    }
}
