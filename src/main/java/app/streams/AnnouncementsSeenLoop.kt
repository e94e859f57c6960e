/*
 * Waits three seconds after starting. It then checks the view model's seen announcements every
 * three seconds. When any are pending, it sends all their ids with the current class id to one
 * MarkAnnouncementsAsSeenWorker request and clears the list. The loop ends only when the scope is
 * found inactive, which is checked before each wait.
 */
package app.streams

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.classes.model.AttachmentData
import app.classes.state.ClassInfoState
import com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AnnouncementsSeenLoop(private val owner: AttachmentViewModel) {

    public suspend operator fun invoke(scope: CoroutineScope) {
        if (!scope.isActive) return
        delay(3000L)
        while (true) {
            if (owner.seenAnnouncements.isNotEmpty()) {
                val announcementsIds = owner.seenAnnouncements.map { it.item.id }.toTypedArray()
                // This requires the class state to be a ClassInfoState holding AttachmentData, or
                // the casts throw.
                val classInfo = owner.classesRepository.classState.value as ClassInfoState
                val id = (classInfo.data as AttachmentData).id
                val inputData = workDataOf("announcementIds" to announcementsIds, "classId" to id)
                val request = OneTimeWorkRequestBuilder<MarkAnnouncementsAsSeenWorker>()
                    .setInputData(inputData)
                    .build()
                owner.workScheduler.enqueue(request)
                // Clearing after enqueueing means the next pass sends only ids added since then.
                owner.seenAnnouncements.clear()
            }
            if (!scope.isActive) return
            delay(3000L)
        }
    }
}
