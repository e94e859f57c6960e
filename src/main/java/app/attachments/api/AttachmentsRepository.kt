/*
 * Wraps attachment API calls in cold flows of ApiResult states for callers to collect. No request
 * runs until the returned flow is collected. createAttachment and uploadFile first emit Loading,
 * then the value from safeApiCall, running upstream on the IO dispatcher. linkAttachments emits a
 * single success or error value and turns any thrown exception into ApiError.
 */
package app.attachments.api

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import result.safeApiCall
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import result.ApiError
import result.ApiResult
import result.Loading
import result.SuccessState
import utils.orZero

class AttachmentsRepository(private val api: AttachmentApi) {
    fun linkAttachments(sectionName: String, attachmentsIds: List<String>): Flow<ApiResult<*>> {
        return flow {
            if (attachmentsIds.isEmpty()) {
            }

            try {
                // The ids go as the list's toString text, so listOf("a", "b") is sent as "[a, b]".
                val response = api.deleteAttachments(sectionName, attachmentsIds.toString())
                if (response.isSuccessful) {
                    emit(SuccessState(Any()))
                } else {
                    // A non-2xx response keeps the HTTP status message and code in the error.
                    emit(
                        ApiError(
                        Any(), message = response.message().orEmpty(),
                        code = response.code().orZero()
                        )
                    )
                }
            } catch (e: Exception) {
                emit(ApiError(Any()))
            }
        }
    }

    fun createAttachment(sectionName: String, createAttachmentRequestDTO: CreateAttachmentRequestDTO): Flow<ApiResult<CreateAttachmentResponse?>> {
        return flow {
            emit(Loading(null))

            val data = safeApiCall {
                api.createAttachment(sectionName, createAttachmentRequestDTO)
            }

            emit(data)
        }.flowOn(Dispatchers.IO)
    }

    fun uploadFile(
        file: File,
        url: String,
        contentType: String?
    ): Flow<ApiResult<*>> {
        return flow {
            emit(Loading(Any()))

            val data = safeApiCall {
                // A null contentType yields a null media type, so the file body is sent without a
                // declared type.
                val mediaType = contentType?.toMediaType()

                val requestBody = file.asRequestBody(mediaType)

                api.updateAttachment(url, requestBody)
            }

            emit(data)
        }.flowOn(Dispatchers.IO)
    }
}
