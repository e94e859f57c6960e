/*
 * Loads classwork for one class in pages for Jetpack Paging. Each load asks the classwork use case
 * for a page starting at a string token and keeps only assignment items. It turns each item into a
 * display model with adjusted attachment names, a parsed due date, a lateness flag and a
 * submission summary. The class code is read from the classes state manager on every load, so each
 * page uses whatever class is current at that moment. The previous and next keys come straight
 * from the response tokens.
 */
package classwork

import app.attachments.ui.PostMapper
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.classes.api.ClassesStateManager
import app.ui.controls.ViewUtils
import com.branelor.attachments.ui.models.AttachmentType
import classworkmodels.ClassworkAssignment
import classworkmodels.SubmissionDetail
import classworkmodels.SubmissionStatus
import com.branelor.attachments.ui.models.AttachmentUI
import java.util.Calendar
import java.util.Date
import outcomes.Success
import results.isSuccess
import streams.StreamAssignment
import streams.StreamResponse
import usecases.GetClassworkUseCase

class ClassworkLoader(
    private val mapper: PostMapper,
    private val getClassworkUseCase: GetClassworkUseCase,
    private val classId: String?,
    private val classesRepository: ClassesStateManager
) : PagingSource<String, ClassworkAssignment>() {

    /**
     * Returning null makes every refresh start again from the first page instead of near the last
     * visible item, because load turns a null key into the starting offset.
     */
    override fun getRefreshKey(state: PagingState<String, ClassworkAssignment>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ClassworkAssignment> {
        // A null key, as on the first load or a refresh, becomes the empty offset.
        val offset = params.key as String? ?: ""

        val classCode = classesRepository.classState.value.data.code

        val response = getClassworkUseCase.execute(
            classId.toString(),
            offset,
            params.loadSize,
            classCode
        )
        // Any outcome other than success becomes a Paging error holding a bare exception, so no
        // failure detail reaches the list.
        if (!response.isSuccess()) {
            return LoadResult.Error(Exception())
        }

        // The success value is cast to StreamResponse, so a payload of any other type throws
        // ClassCastException here.
        val page = (response as Success<*>).value as StreamResponse
        val data = page.items.map {
            val content = it.content
            when (content) {
                is StreamAssignment -> {
                    // Link attachments whose name does not start with the Drive prefix take their
                    // display name from the URL. Names of all other attachments, including Drive
                    // links, stay as they are.
                    val attachments: List<AttachmentUI> =
                        mapper.mapAttachments(content.attachments).map { attachmentUI ->
                            val fileName =
                                if (attachmentUI.attachmentType == AttachmentType.LINK
                                    && !attachmentUI.fileName.startsWith(
                                        "https://drive.google.com"
                                    )
                                ) {
                                    ViewUtils.fileNameFromUrl(attachmentUI.url)
                                } else {
                                    attachmentUI.fileName
                                }
                            attachmentUI.copy(fileName = fileName)
                        }

                    val parsedDate = ViewUtils.toCalendar(content.dueDate)
                    // An item flagged as needing review is never late. Any other item, including a
                    // reviewed one, is late once its due date is before now. For example, an
                    // unsubmitted item due yesterday gets true.
                    val isLate =
                        if (content.submissionStatus.needsReview) false else ViewUtils.toCalendar(content.dueDate).before(
                            Calendar.getInstance().apply {
                                time = Date()
                            }
                        )
                    val submissionDetail = with(content) {
                        SubmissionDetail(
                            submissionStatus.submissionId,
                            when {
                                // Reviewed is checked first, so an item flagged both reviewed and
                                // needing review counts as REVIEWED.
                                submissionStatus.reviewed -> SubmissionStatus.REVIEWED
                                submissionStatus.needsReview -> SubmissionStatus.NEEDS_REVIEW
                                else -> SubmissionStatus.NOT_SUBMITTED
                            },
                            ViewUtils.toCalendar(submissionStatus.submittedAt)
                        )
                    }
                    // The links list holds the url only when it is non-empty, so an empty url
                    // gives an empty list.
                    with(content) {
                        ClassworkAssignment(
                            id = id,
                            title = title,
                            description = description,
                            attachments = attachments,
                            topicName = topic,
                            dueDate = parsedDate,
                            isLate = isLate,
                            submission = submissionDetail,
                            points = points,
                            maxPoints = maxPoints,
                            categories = categories,
                            isPrivate = isPrivate,
                            googleClassroomId = googleClassroomId,
                            link = url,
                            links = listOfNotNull(url.takeIf { it.isNotEmpty() }),
                            url = url
                        )
                    }
                }

                // Only assignments are supported in the classwork list.
                else -> throw NotImplementedError("An operation is not implemented.")
            }
        }
        // An empty token becomes a null key, which tells Paging there are no more pages in that
        // direction.
        return LoadResult.Page(
            prevKey = page.prevToken.takeIf { it.isNotEmpty() },
            nextKey = page.nextToken.takeIf { it.isNotEmpty() },
            data = data
        )
    }
}
