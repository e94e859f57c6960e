package usecases

import com.branelor.classwork.provider.ClassworkApi
import outcome.Outcome
import streams.StreamResponse

/** Reads a page of a class's classwork. */
class GetClassworkUseCase(private val api: ClassworkApi) {
    /**
     * The assignments of class [classCode] that [filter] (a ClassworkFilter's name) lets through,
     * [loadSize] from [offset] (a page token, "" the first page); a failed call is an ApiFailure.
     */
    suspend fun execute(filter: String, offset: String, loadSize: Int, classCode: String): Outcome<StreamResponse> = try {
        val response = api.getClasswork(filter, classCode, offset, loadSize)
        val body = response.body()
        if (response.isSuccessful && body != null) Outcome.Success(body.toStreamResponse()) else Outcome.ApiFailure()
    } catch (e: java.io.IOException) {
        Outcome.ApiFailure()
    } catch (e: com.google.gson.JsonParseException) {
        Outcome.ApiFailure()
    }
}
