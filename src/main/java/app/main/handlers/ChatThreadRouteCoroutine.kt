package app.main.handlers

import classes.HomeDestination
import main.MainViewModel

internal suspend fun MainViewModel.chatThreadRouteCoroutine(item: of.b_2) {
        val classId = item.k()
        // Without a class id the item is marked read directly; with one, the class is loaded and
        // the item is marked read only if that class contains it.
        if (classId == null) {
            classesRepository.markRead(item.j())
        } else {
            loadClassUseCase(classId)
            classesRepository
                .getItems(classId)
                .find { it.id == item.j() }
            ?.let { classesRepository.markRead(item.j()) }
        }
        // Event types not listed here set no route and select no destination.
        when (item) {
            is ThreadEvent -> {
                routeFlow.l(HideDialogEvent.MESSAGES)
                appBundle?.putString("chatThreadId", item.threadId)
                classesRepository.selectDestination(HomeDestination.MESSAGES)
            }
            is ClassworkEvent -> {
                routeFlow.l(HideDialogEvent.CLASSWORK)
                classesRepository.selectDestination(HomeDestination.CLASSWORK)
            }
            is StreamEvent -> {
                routeFlow.l(HideDialogEvent.STREAMS)
                appBundle?.putString("announcementId", item.announcementId)
                classesRepository.selectDestination(HomeDestination.STREAMS)
            }
        }
}
