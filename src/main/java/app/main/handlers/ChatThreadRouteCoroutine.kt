/*
 * Points the main screen at the class and section a notification target names. The ward is handled
 * first: it is made current, and the class is selected only if it belongs to that ward. The
 * target's subtype then picks the section, which is set in both the view model's selectedSection
 * and the classes repository. Message and stream targets also store their thread or stream id into
 * extras.
 */
package app.main.handlers

import app.classes.model.HomeDestination
import main.ClassworkTarget
import main.MainViewModel
import main.MessageTarget
import main.NotificationTarget
import main.StreamTarget

internal suspend fun MainViewModel.chatThreadRouteCoroutine(item: NotificationTarget) {
        val wardId = item.wardId
        // Without a ward the class is selected directly; with one, the ward becomes current and
        // the class is selected only if that ward's classes contain it.
        if (wardId == null) {
            classesRepository.selectClass(item.classId)
        } else {
            setCurrentWardUseCase(wardId)
            classesRepository
                .getWardClasses(wardId)
                .find { it.id == item.classId }
            ?.let { classesRepository.selectClass(item.classId) }
        }
        // A target that is none of these three types changes only the class selection made above.
        when (item) {
            is MessageTarget -> {
                selectedSection.value = MainSection.MESSAGES
                // extras is nullable; when it is null, the thread id is dropped but the section
                // still switches.
                extras?.putString("chatThreadId", item.threadId)
                classesRepository.selectSection(HomeDestination.MESSAGES)
            }
            is ClassworkTarget -> {
                selectedSection.value = MainSection.CLASSWORK
                classesRepository.selectSection(HomeDestination.CLASSWORK)
            }
            is StreamTarget -> {
                selectedSection.value = MainSection.STREAMS
                extras?.putString("announcementId", item.streamId)
                classesRepository.selectSection(HomeDestination.STREAMS)
            }
        }
}
