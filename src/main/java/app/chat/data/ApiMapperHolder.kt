/*
 * Bundles a chat API and a DTO mapper into one holder.
 */
package app.chat.data

import app.chat.api.ChatApi
import classroom.data.DtoMapper

class ApiMapperHolder(val api: ChatApi, val mapper: DtoMapper)
