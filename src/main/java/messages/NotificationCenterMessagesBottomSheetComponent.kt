package messages

/** Injector entry point of the notification center's thread sheet (NotificationCenterMessagesBottomSheet), as NotificationCenterMessagesFragmentComponent. */
interface NotificationCenterMessagesBottomSheetComponent
