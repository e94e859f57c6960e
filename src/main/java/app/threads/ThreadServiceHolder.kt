package app.threads

import app.classes.api.ClassesStateManager
import app.schools.mapping.Mapper
import com.branelor.rooms.classinfo.provider.repository.remote.api.ClassInfoApi
import kotlin.coroutines.cancellation.CancellationException
import outcome.Outcome
import teachers.TeacherModel

/**
 * The teachers of the selected class (the class info's teachers list use case), from the class
 * info API, in the order the server lists them.
 */
class ThreadServiceHolder(
    private val api: ClassInfoApi,
    private val classesRepository: ClassesStateManager,
) {
    /** A failed call or a missing body is a failure. */
    suspend fun load(): Outcome<List<TeacherModel>> = try {
        api.getTeachers(classesRepository.classState.value.data.id).body()?.data
            ?.let { teachers -> Outcome.Success(teachers.map { Mapper.mapTeacher(it) }) }
            ?: Outcome.ApiFailure()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Outcome.ApiFailure()
    }
}
