package app.teachers

import app.classes.api.ClassesStateManager
import app.config.AppConfig
import com.branelor.rooms.classinfo.provider.repository.remote.api.ClassInfoApi
import kotlin.coroutines.cancellation.CancellationException
import outcome.Outcome
import teachers.TeacherDetailModel

/**
 * The selected class's info, from the class info API: app.bindingadapters.TaggedHolder's kind 9
 * (loadSelectedClass; an R8-merged group out of the build), in the build's types.
 */
class ClassInfoUseCase(
    private val api: ClassInfoApi,
    private val classesRepository: ClassesStateManager,
) {
    suspend fun load(): Outcome<TeacherDetailModel> {
        val classId = classesRepository.classState.value.data.id
        val result = fetch(classId)
        // A failed result is a bare failure; otherwise it is a Success and its value is kept.
        if (AppConfig.isFailure(result)) {
            return Outcome.ApiFailure()
        }
        return Outcome.Success((result as Outcome.Success).data)
    }

    /** The class [classId] as its info names it; a failed call or a missing body is a failure. */
    private suspend fun fetch(classId: String): Outcome<TeacherDetailModel> = try {
        api.getClassInfo(classId).body()?.data
            ?.let { Outcome.Success(TeacherDetailModel(it.id.orEmpty(), it.name.orEmpty(), it.avatarUrl.orEmpty())) }
            ?: Outcome.ApiFailure()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Outcome.ApiFailure()
    }
}
