package chat.behavior

import behaviorrequest.Participants
import behaviorrequest.ThreadRequest
import com.branelor.pbis.provider.data.remote.PbisApi
import com.branelor.pbis.provider.data.remote.models.IncentiveDTO
import outcome.Outcome

/** The teachers' notes about student [userId] in class [classId] (PbisApi.getStudentNotes). */
class FetchStudentNotesUseCase(private val api: PbisApi) {
    suspend operator fun invoke(classId: String, userId: String): StudentNotesResult = try {
        val response = api.getStudentNotes(classId, userId)
        if (response.isSuccessful) {
            StudentNotesLoaded(response.body().orEmpty().map {
                StudentNote(
                    id = it.id.orEmpty(),
                    title = it.title.orEmpty(),
                    text = it.text.orEmpty(),
                    author = NoteAuthorRef(it.author?.userId.orEmpty()),
                    date = it.createdAt.orEmpty(),
                    canBeReplied = it.canBeReplied == true
                )
            })
        } else {
            StudentNotesFailure
        }
    } catch (e: Exception) {
        StudentNotesFailure
    }
}

/**
 * Student [studentId]'s incentives in class [classId] (PbisApi.getStudentIncentives): the rewards,
 * and the positive and negative ones as the activity, newest first.
 */
class FetchStudentOverviewUseCase(private val api: PbisApi) {
    suspend operator fun invoke(classId: String, studentId: String): Outcome<StudentOverview> = try {
        val response = api.getStudentIncentives(classId, studentId)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Outcome.Success(
                StudentOverview(
                    classId = classId,
                    rewards = body.rewardIncentives.orEmpty().map { it.toIncentive() },
                    activity = (body.positiveIncentives.orEmpty() + body.negativeIncentives.orEmpty())
                        .map { it.toIncentive() }
                        .sortedByDescending { it.createdAt }
                )
            )
        } else {
            Outcome.ApiFailure()
        }
    } catch (e: Exception) {
        Outcome.ApiFailure()
    }

    private fun IncentiveDTO.toIncentive() = Incentive(
        id = id.orEmpty(),
        title = title.orEmpty(),
        value = value ?: 0,
        type = type.orEmpty(),
        icon = icon.orEmpty(),
        createdAt = createdAt.orEmpty()
    )
}

/**
 * The class's rewards. StudentNotesViewModel takes it, but none of the built screens calls it (the
 * overview shows the student's own rewards), so it has no members.
 */
class FetchClassRewardsUseCase

/**
 * Sends the reply [text] to behavior note [data] as a chat message to the note's author in class
 * [title] (SendBehaviorNoteAction: the thread among the user and the author, created when there is
 * none). [description] is the overview's class id, which the thread's room does not need.
 */
class SendNoteAsMessageUseCase(private val repository: ChatThreadRepository) {
    suspend operator fun invoke(data: StudentNote, title: String, description: String, text: String): SendNoteResult =
        SendBehaviorNoteAction(
            repository = repository,
            request = ThreadRequest(Participants(listOf(data.author.id)), data.id, data.text),
            roomId = title,
            parentId = text,
            behaviorName = data.title
        )()
}
