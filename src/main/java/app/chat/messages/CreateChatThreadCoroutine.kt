/*
 * Creates a chat thread for the current class. On success it opens the thread, sends analytics to
 * two destinations and then continues with the pending message. On any other response it refreshes
 * messages. All state comes from the view model: class repository, typing state, mapper and
 * tracker.
 */
package app.chat.messages

import app.analytics.params.AmplitudeComposeChatThreadParams
import app.analytics.params.DataDogComposeChatThreadParams
import app.telemetry.AmplitudeDestination
import app.telemetry.CustomSystem
import app.chat.outbox.DataSuccess
import kotlinx.coroutines.delay

suspend fun createChatThread(viewModel: ChatViewModel, errorMessage: String) {
    // There is one participant id per entry in the current typing state value, and an empty list
    // is passed on as it is.
    val participantIds = viewModel.typingStateFlowReadOnly.value.map { it.userId }
    when (
        val createChatThreadResponse = viewModel.createChatThreadUseCase(
            classId = viewModel.classRepository.classState.value.data.id,
            participants = participantIds
        )
    ) {
        is DataSuccess -> {
            // Marks work as pending and resets the translate banner to not dismissed before the
            // new thread is opened.
            viewModel.pendingLiveData.value = true
            viewModel.isTranslateBannerDismissed.emit(false)
            val chatThreadUI = viewModel.uiMapper.toThreadUI(createChatThreadResponse.data)
            viewModel.openChatThread(chatThreadUI)
            // Translation is switched on or off for the new thread according to its own
            // translateMessages flag.
            viewModel.setChatTranslation(
                chatThreadId = chatThreadUI.id,
                isActive = chatThreadUI.translateMessages
            )

            // Class state is read again after the suspending create call, so the analytics use
            // whichever class is current at this point.
            val firstClass = viewModel.classRepository.classState.value.data
            // The participant count here is the size of typingStateFlow, while the second event
            // uses the thread's totalParticipants.
            val dataDogComposeChatThreadParams = DataDogComposeChatThreadParams(
                classId = firstClass.id,
                participants = viewModel.typingStateFlow.value.size.toString()
            )
            val amplitudeComposeChatThreadParams = AmplitudeComposeChatThreadParams(
                roomId = firstClass.organizationId,
                threadId = chatThreadUI.id,
                participants = chatThreadUI.totalParticipants.toString(),
                buildingId = firstClass.buildingId
            )

            val tracker = viewModel.analytics.tracker
            tracker.trackEvent(
                "ComposeChatThread",
                mapOf(
                    "ClassId" to dataDogComposeChatThreadParams.classId,
                    "ProductSection" to "Rooms",
                    "ThreadType" to "Regular",
                    "NumOfParticipants" to dataDogComposeChatThreadParams.participants
                ),
                CustomSystem
            )
            // Identifiers keep only the text after their first colon, so "class:42" becomes "42";
            // a value with no colon is kept whole.
            val threadCreatedProperties = mutableMapOf(
                "room_id" to amplitudeComposeChatThreadParams.roomId.substringAfter(":"),
                "room_type" to "classrooms",
                "messages_thread_id" to amplitudeComposeChatThreadParams.threadId.substringAfter(":"),
                "messages_thread_type" to "thread_type_default",
                "number_of_participants" to amplitudeComposeChatThreadParams.participants
            )
            // The building is only reported when the class has one
            if (amplitudeComposeChatThreadParams.buildingId.length > 0) {
                threadCreatedProperties["building_id"] = amplitudeComposeChatThreadParams.buildingId.substringAfter(":")
            }
            tracker.trackEvent("message_thread_created", threadCreatedProperties, AmplitudeDestination)

            // Short pause before continuing with the pending message
            delay(500)
            viewModel.translateMessage(errorMessage)
        }
        else -> viewModel.refreshMessages()
    }
}
