/*
 * Loads the language list from the bundled languages.json asset on the injected IO dispatcher. It
 * reads the bytes, parses them with Gson into a LanguagesDTO and maps its languages into a
 * Success. A read or JSON syntax error yields Failure(GenericError).
 */
package app.locale.loader

import android.content.Context
import app.locale.source.LanguageDataSource
import app.audio.AttachmentMapper
import com.branelor.locale.android.local.LanguagesDTO
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError
import data.result.Success
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class LanguageRepository(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val mapper: AttachmentMapper
) : LanguageDataSource {

    override suspend fun load(): ApiResponse<*> =
        withContext(ioDispatcher) {
            // use closes the stream on every exit, including the early return@use paths.
            context.assets.open("languages.json").use { inputStream ->
                val byteArrayOutputStream = ByteArrayOutputStream()
                val buffer = ByteArray(2048)
                val bytes = try {
                    while (true) {
                        val read = inputStream.read(buffer)
                        if (read == -1) {
                            break
                        }
                        // Throws CancellationException if the caller's coroutine was cancelled,
                        // stopping the read between chunks; the IOException catch does not swallow
                        // it.
                        coroutineContext.ensureActive()
                        byteArrayOutputStream.write(buffer, 0, read)
                    }
                    byteArrayOutputStream.toByteArray()
                } catch (e: IOException) {
                    // return@use makes this Failure the value of use, and so the result of
                    // withContext.
                    return@use Failure(GenericError)
                }

                val languagesDTO = try {
                    // The bytes are decoded as UTF-8 before Gson parses them.
                    Gson().fromJson(String(bytes, StandardCharsets.UTF_8), LanguagesDTO::class.java)
                } catch (e: JsonSyntaxException) {
                    return@use Failure(GenericError)
                }

                Success(mapper.mapLanguages(languagesDTO.languages))
            }
        }
}
